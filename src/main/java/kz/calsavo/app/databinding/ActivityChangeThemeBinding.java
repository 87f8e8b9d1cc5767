/*
 * Wraps the activity_change_theme layout in typed references: a toolbar, an appearance label, a
 * change button, a radio group, four radio buttons named system, light, dark and premier, and a
 * plain divider view. inflate builds the tree and hands its root to bind. bind finds each of the
 * nine child views in a fixed order and returns an instance only when all are present; otherwise
 * it throws, naming the first one missing. container and the private rootView are the same root
 * ConstraintLayout.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class ActivityChangeThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appearanceLabel;

  @NonNull
  public final Button change;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RadioButton dark;

  @NonNull
  public final View dividerPremier;

  @NonNull
  public final RadioButton light;

  @NonNull
  public final RadioButton premier;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton system;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private ActivityChangeThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appearanceLabel, @NonNull Button change, @NonNull ConstraintLayout container,
      @NonNull RadioButton dark, @NonNull View dividerPremier, @NonNull RadioButton light,
      @NonNull RadioButton premier, @NonNull RadioGroup radioGroup, @NonNull RadioButton system,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.appearanceLabel = appearanceLabel;
    this.change = change;
    this.container = container;
    this.dark = dark;
    this.dividerPremier = dividerPremier;
    this.light = light;
    this.premier = premier;
    this.radioGroup = radioGroup;
    this.system = system;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching yields the layout's own root, with layout
    // parameters taken from parent. addView runs only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_change_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // appearance_label is checked first and toolbarLayout last, so when several views are
      // absent, only the earliest in this sequence appears in the exception.
      id = R.id.appearance_label;
      TextView appearanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (appearanceLabel == null) {
        break missingId;
      }

      id = R.id.change;
      Button change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      // The root doubles as container, so it needs no lookup and cannot be missing. The cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dark;
      RadioButton dark = ViewBindings.findChildViewById(rootView, id);
      if (dark == null) {
        break missingId;
      }

      id = R.id.divider_premier;
      // dividerPremier is typed only as View, so a view of any class with this id satisfies the
      // lookup.
      View dividerPremier = ViewBindings.findChildViewById(rootView, id);
      if (dividerPremier == null) {
        break missingId;
      }

      id = R.id.light;
      RadioButton light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.premier;
      RadioButton premier = ViewBindings.findChildViewById(rootView, id);
      if (premier == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.system;
      RadioButton system = ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new ActivityChangeThemeBinding((ConstraintLayout) rootView, appearanceLabel, change,
          container, dark, dividerPremier, light, premier, radioGroup, system, toolbarLayout);
    }
    // id holds the lookup that failed. For example, if premier and everything before it are found
    // but radioGroup is not, id is R.id.radioGroup and its full resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
