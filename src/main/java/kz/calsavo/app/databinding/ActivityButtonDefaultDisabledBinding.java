/*
 * Binds the activity_button_default_disabled layout: a ScrollView root, a ConstraintLayout, five
 * text labels and fifteen MaterialButtons in icon, large and small sets of five. Each inflate
 * overload ends in bind, which looks up all twenty-one views by id in a fixed order. It either
 * returns a binding with every field set or throws for the first view it cannot find. The binding
 * only keeps references and sets no text or state on the views.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;

public final class ActivityButtonDefaultDisabledBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up first in bind; if it is missing, no other lookups run and the error names
   * R.id.background.
   */
  @NonNull
  public final ConstraintLayout background;

  /**
   * The labels are numbered by field name, and the first has no suffix, matching its id
   * buttonName.
   */
  @NonNull
  public final TextView buttonName;

  @NonNull
  public final TextView buttonName2;

  @NonNull
  public final TextView buttonName3;

  @NonNull
  public final TextView buttonName4;

  @NonNull
  public final TextView buttonName5;

  /**
   * Icon, large and small buttons come in sets of five, and bind looks them up set by set in that
   * order.
   */
  @NonNull
  public final MaterialButton iconButton1;

  @NonNull
  public final MaterialButton iconButton2;

  @NonNull
  public final MaterialButton iconButton3;

  @NonNull
  public final MaterialButton iconButton4;

  @NonNull
  public final MaterialButton iconButton5;

  @NonNull
  public final MaterialButton largeButton1;

  @NonNull
  public final MaterialButton largeButton2;

  @NonNull
  public final MaterialButton largeButton3;

  @NonNull
  public final MaterialButton largeButton4;

  @NonNull
  public final MaterialButton largeButton5;

  @NonNull
  public final MaterialButton smallButton1;

  @NonNull
  public final MaterialButton smallButton2;

  @NonNull
  public final MaterialButton smallButton3;

  @NonNull
  public final MaterialButton smallButton4;

  @NonNull
  public final MaterialButton smallButton5;

  /**
   * Private, so a binding can only be made by bind after every lookup has succeeded; the arguments
   * follow the lookup order and each is stored unchanged.
   */
  private ActivityButtonDefaultDisabledBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout background, @NonNull TextView buttonName,
      @NonNull TextView buttonName2, @NonNull TextView buttonName3, @NonNull TextView buttonName4,
      @NonNull TextView buttonName5, @NonNull MaterialButton iconButton1,
      @NonNull MaterialButton iconButton2, @NonNull MaterialButton iconButton3,
      @NonNull MaterialButton iconButton4, @NonNull MaterialButton iconButton5,
      @NonNull MaterialButton largeButton1, @NonNull MaterialButton largeButton2,
      @NonNull MaterialButton largeButton3, @NonNull MaterialButton largeButton4,
      @NonNull MaterialButton largeButton5, @NonNull MaterialButton smallButton1,
      @NonNull MaterialButton smallButton2, @NonNull MaterialButton smallButton3,
      @NonNull MaterialButton smallButton4, @NonNull MaterialButton smallButton5) {
    this.rootView = rootView;
    this.background = background;
    this.buttonName = buttonName;
    this.buttonName2 = buttonName2;
    this.buttonName3 = buttonName3;
    this.buttonName4 = buttonName4;
    this.buttonName5 = buttonName5;
    this.iconButton1 = iconButton1;
    this.iconButton2 = iconButton2;
    this.iconButton3 = iconButton3;
    this.iconButton4 = iconButton4;
    this.iconButton5 = iconButton5;
    this.largeButton1 = largeButton1;
    this.largeButton2 = largeButton2;
    this.largeButton3 = largeButton3;
    this.largeButton4 = largeButton4;
    this.largeButton5 = largeButton5;
    this.smallButton1 = smallButton1;
    this.smallButton2 = smallButton2;
    this.smallButton3 = smallButton3;
    this.smallButton4 = smallButton4;
    this.smallButton5 = smallButton5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityButtonDefaultDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityButtonDefaultDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root rather than the parent. The root
    // is then added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_button_default_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityButtonDefaultDisabledBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view is named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; only the
    // return inside the block skips that code.
    missingId: {
      id = R.id.background;
      // The found view is cast to ConstraintLayout at this assignment, so a view with this id but
      // another type throws ClassCastException rather than the missing-view error.
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonName;
      TextView buttonName = ViewBindings.findChildViewById(rootView, id);
      if (buttonName == null) {
        break missingId;
      }

      id = R.id.buttonName2;
      TextView buttonName2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonName2 == null) {
        break missingId;
      }

      id = R.id.buttonName3;
      TextView buttonName3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonName3 == null) {
        break missingId;
      }

      id = R.id.buttonName4;
      TextView buttonName4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonName4 == null) {
        break missingId;
      }

      id = R.id.buttonName5;
      TextView buttonName5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonName5 == null) {
        break missingId;
      }

      // Each of the fifteen button lookups follows the same pattern. If, say, iconButton3 is
      // absent, id holds R.id.iconButton3 when the block is left, and no later lookups run.
      id = R.id.iconButton1;
      MaterialButton iconButton1 = ViewBindings.findChildViewById(rootView, id);
      if (iconButton1 == null) {
        break missingId;
      }

      id = R.id.iconButton2;
      MaterialButton iconButton2 = ViewBindings.findChildViewById(rootView, id);
      if (iconButton2 == null) {
        break missingId;
      }

      id = R.id.iconButton3;
      MaterialButton iconButton3 = ViewBindings.findChildViewById(rootView, id);
      if (iconButton3 == null) {
        break missingId;
      }

      id = R.id.iconButton4;
      MaterialButton iconButton4 = ViewBindings.findChildViewById(rootView, id);
      if (iconButton4 == null) {
        break missingId;
      }

      id = R.id.iconButton5;
      MaterialButton iconButton5 = ViewBindings.findChildViewById(rootView, id);
      if (iconButton5 == null) {
        break missingId;
      }

      id = R.id.largeButton1;
      MaterialButton largeButton1 = ViewBindings.findChildViewById(rootView, id);
      if (largeButton1 == null) {
        break missingId;
      }

      id = R.id.largeButton2;
      MaterialButton largeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (largeButton2 == null) {
        break missingId;
      }

      id = R.id.largeButton3;
      MaterialButton largeButton3 = ViewBindings.findChildViewById(rootView, id);
      if (largeButton3 == null) {
        break missingId;
      }

      id = R.id.largeButton4;
      MaterialButton largeButton4 = ViewBindings.findChildViewById(rootView, id);
      if (largeButton4 == null) {
        break missingId;
      }

      id = R.id.largeButton5;
      MaterialButton largeButton5 = ViewBindings.findChildViewById(rootView, id);
      if (largeButton5 == null) {
        break missingId;
      }

      // The small set is checked last, so a layout missing both largeButton2 and smallButton1
      // reports only largeButton2.
      id = R.id.smallButton1;
      MaterialButton smallButton1 = ViewBindings.findChildViewById(rootView, id);
      if (smallButton1 == null) {
        break missingId;
      }

      id = R.id.smallButton2;
      MaterialButton smallButton2 = ViewBindings.findChildViewById(rootView, id);
      if (smallButton2 == null) {
        break missingId;
      }

      id = R.id.smallButton3;
      MaterialButton smallButton3 = ViewBindings.findChildViewById(rootView, id);
      if (smallButton3 == null) {
        break missingId;
      }

      id = R.id.smallButton4;
      MaterialButton smallButton4 = ViewBindings.findChildViewById(rootView, id);
      if (smallButton4 == null) {
        break missingId;
      }

      id = R.id.smallButton5;
      MaterialButton smallButton5 = ViewBindings.findChildViewById(rootView, id);
      if (smallButton5 == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all twenty-one lookups found their views;
      // a root of another type throws ClassCastException at this point.
      return new ActivityButtonDefaultDisabledBinding((ScrollView) rootView, background, buttonName,
          buttonName2, buttonName3, buttonName4, buttonName5, iconButton1, iconButton2, iconButton3,
          iconButton4, iconButton5, largeButton1, largeButton2, largeButton3, largeButton4,
          largeButton5, smallButton1, smallButton2, smallButton3, smallButton4, smallButton5);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends in the same NullPointerException, so only the message tells callers
    // which view failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
