/*
 * Binds the dialog_block_card layout: two text views acting as buttons, title texts, and a
 * RadioGroup with two RadioButtons. inflate builds the tree and passes the root to bind. bind
 * resolves every child by id before the private constructor stores them in final fields. The first
 * id not found stops the binding and is reported in the exception.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogBlockCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bnNegative;

  @NonNull
  public final TextView bnPositive;

  @NonNull
  public final TextView postTitle;

  /**
   * The group and both radio buttons are bound separately. Either button can be reached directly
   * without going through the group's children.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLoss;

  @NonNull
  public final RadioButton rbTheft;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogBlockCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bnNegative, @NonNull TextView bnPositive, @NonNull TextView postTitle,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLoss, @NonNull RadioButton rbTheft,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bnNegative = bnNegative;
    this.bnPositive = bnPositive;
    this.postTitle = postTitle;
    this.radioGroup = radioGroup;
    this.rbLoss = rbLoss;
    this.rbTheft = rbTheft;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root belongs to no hierarchy
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the manual addView does the attaching. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_block_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockCardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break carries the id of the missing view to the
    // exception below. The order of steps decides which missing view gets reported when several
    // are absent.
    missingId: {
      id = R.id.bnNegative;
      TextView bnNegative = ViewBindings.findChildViewById(rootView, id);
      if (bnNegative == null) {
        break missingId;
      }

      id = R.id.bnPositive;
      TextView bnPositive = ViewBindings.findChildViewById(rootView, id);
      if (bnPositive == null) {
        break missingId;
      }

      id = R.id.postTitle;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbLoss;
      // The assignment casts the generic result to RadioButton, so a view of another class under
      // this id throws ClassCastException rather than breaking out.
      RadioButton rbLoss = ViewBindings.findChildViewById(rootView, id);
      if (rbLoss == null) {
        break missingId;
      }

      id = R.id.rbTheft;
      RadioButton rbTheft = ViewBindings.findChildViewById(rootView, id);
      if (rbTheft == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all eight children are found.
      return new DialogBlockCardBinding((ConstraintLayout) rootView, bnNegative, bnPositive,
          postTitle, radioGroup, rbLoss, rbTheft, subtitle, title);
    }
    // getResourceName turns the int id back into a name of the form package:id/rbTheft, which
    // gives a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
