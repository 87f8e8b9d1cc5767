/*
 * Wraps the views of a settings row whose layout holds two nested sub-layouts, a complete view and
 * a progress view, each wrapped in its own binding object. Callers get an instance from inflate,
 * which builds the view tree from the layout resource and hands it to bind, or by calling bind on
 * a tree they already have. bind finds each required child and throws as soon as one is absent, so
 * a returned object always has every field set. The fields are final and never change after
 * construction.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemSettingsSoloWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view object as the root, exposed here under its layout name as well.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Nested binding built from the child with id viewSoloComplete; that child's own lookups run
   * inside the nested bind call.
   */
  @NonNull
  public final ViewSoloWidgetCompleteBinding viewSoloComplete;

  @NonNull
  public final ViewSoloWidgetProgressBinding viewSoloProgress;

  private ItemSettingsSoloWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ViewSoloWidgetCompleteBinding viewSoloComplete,
      @NonNull ViewSoloWidgetProgressBinding viewSoloProgress) {
    this.rootView = rootView;
    this.container = container;
    this.viewSoloComplete = viewSoloComplete;
    this.viewSoloProgress = viewSoloProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSoloWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater with attach set to false lets it build layout params suited to
   * parent without adding the view; a true attachToParent then adds it here, which needs a
   * non-null parent.
   */
  @NonNull
  public static ItemSettingsSoloWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_solo_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSoloWidgetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // The root is the container; findChildViewById searches only below the root, so the root is
      // cast instead of looked up, and a root of another type fails here with ClassCastException
      // before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.viewSoloComplete;
      View viewSoloComplete = ViewBindings.findChildViewById(rootView, id);
      if (viewSoloComplete == null) {
        break missingId;
      }
      ViewSoloWidgetCompleteBinding binding_viewSoloComplete = ViewSoloWidgetCompleteBinding.bind(viewSoloComplete);

      id = R.id.viewSoloProgress;
      View viewSoloProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewSoloProgress == null) {
        break missingId;
      }
      ViewSoloWidgetProgressBinding binding_viewSoloProgress = ViewSoloWidgetProgressBinding.bind(viewSoloProgress);

      return new ItemSettingsSoloWidgetBinding((ConstraintLayout) rootView, container,
          binding_viewSoloComplete, binding_viewSoloProgress);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
