/*
 * Binds the item_settings_lounge_widget layout, whose three children are themselves bound layouts
 * rather than plain views. bind finds each child container by id and hands it to the matching
 * nested binding's bind, so the result exposes viewLoungeComplete, viewLoungeError and
 * viewLoungeProgress as ready bindings. Lookups run in that order, and any failure, either in this
 * class or inside a nested bind, stops construction.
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

public final class ItemSettingsLoungeWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field type is the nested binding, so callers reach inner views through it, for example
   * viewLoungeComplete.getRoot().
   */
  @NonNull
  public final ViewLoungeWidgetCompleteBinding viewLoungeComplete;

  @NonNull
  public final ViewLoungeWidgetErrorBinding viewLoungeError;

  @NonNull
  public final ViewLoungeWidgetProgressBinding viewLoungeProgress;

  private ItemSettingsLoungeWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLoungeWidgetCompleteBinding viewLoungeComplete,
      @NonNull ViewLoungeWidgetErrorBinding viewLoungeError,
      @NonNull ViewLoungeWidgetProgressBinding viewLoungeProgress) {
    this.rootView = rootView;
    this.viewLoungeComplete = viewLoungeComplete;
    this.viewLoungeError = viewLoungeError;
    this.viewLoungeProgress = viewLoungeProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsLoungeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsLoungeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_lounge_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsLoungeWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.viewLoungeComplete;
      View viewLoungeComplete = ViewBindings.findChildViewById(rootView, id);
      if (viewLoungeComplete == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. If it throws, that exception escapes
      // directly, and the later ids are never checked.
      ViewLoungeWidgetCompleteBinding binding_viewLoungeComplete = ViewLoungeWidgetCompleteBinding.bind(viewLoungeComplete);

      id = R.id.viewLoungeError;
      View viewLoungeError = ViewBindings.findChildViewById(rootView, id);
      if (viewLoungeError == null) {
        break missingId;
      }
      ViewLoungeWidgetErrorBinding binding_viewLoungeError = ViewLoungeWidgetErrorBinding.bind(viewLoungeError);

      // Reaching here means both earlier containers were found and bound; a missing progress
      // container leaves id at R.id.viewLoungeProgress.
      id = R.id.viewLoungeProgress;
      View viewLoungeProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewLoungeProgress == null) {
        break missingId;
      }
      ViewLoungeWidgetProgressBinding binding_viewLoungeProgress = ViewLoungeWidgetProgressBinding.bind(viewLoungeProgress);

      // The nested bindings are stored in place of the raw container views.
      return new ItemSettingsLoungeWidgetBinding((ConstraintLayout) rootView,
          binding_viewLoungeComplete, binding_viewLoungeError, binding_viewLoungeProgress);
    }
    // Only a null lookup in this method reaches here; an exception from a nested bind propagates
    // past it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
