/*
 * Binds the dialog_reissue_card layout. bind resolves a title, a subtitle, two text-view buttons,
 * a RadioGroup and seven RadioButton fields, and holds them in final fields beside the
 * ConstraintLayout root. Both inflate overloads end in bind, so a freshly inflated tree and one
 * inflated elsewhere are checked the same way. bind checks the twelve children in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names that ID.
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

public final class DialogReissueCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bnNegative and bnPositive are typed as TextView. Any view with those IDs that is a TextView or
   * a subclass, such as Button, satisfies bind.
   */
  @NonNull
  public final TextView bnNegative;

  @NonNull
  public final TextView bnPositive;

  /**
   * radioGroup and each RadioButton are looked up separately by ID from the root. Each button
   * field is therefore set directly rather than read from the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbDamage;

  @NonNull
  public final RadioButton rbDeadline;

  @NonNull
  public final RadioButton rbDeclassifiedPin;

  @NonNull
  public final RadioButton rbForgotPin;

  @NonNull
  public final RadioButton rbFraud;

  @NonNull
  public final RadioButton rbLoss;

  @NonNull
  public final RadioButton rbTheft;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogReissueCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bnNegative,
      @NonNull TextView bnPositive, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbDamage,
      @NonNull RadioButton rbDeadline, @NonNull RadioButton rbDeclassifiedPin,
      @NonNull RadioButton rbForgotPin, @NonNull RadioButton rbFraud, @NonNull RadioButton rbLoss,
      @NonNull RadioButton rbTheft, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bnNegative = bnNegative;
    this.bnPositive = bnPositive;
    this.radioGroup = radioGroup;
    this.rbDamage = rbDamage;
    this.rbDeadline = rbDeadline;
    this.rbDeclassifiedPin = rbDeclassifiedPin;
    this.rbForgotPin = rbForgotPin;
    this.rbFraud = rbFraud;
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
  public static DialogReissueCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout parameters declared in the XML are not resolved against any
    // container until the view is added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReissueCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters. Attaching happens
    // separately, so bind receives the layout root and not the container.
    View root = inflater.inflate(R.layout.dialog_reissue_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReissueCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, and the first null breaks out with id still naming
    // that view. Example: if rbDeadline and rbTheft were both absent, checking stops at
    // rbDeadline, the message names its entry, and rbTheft is never searched.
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbDamage;
      RadioButton rbDamage = ViewBindings.findChildViewById(rootView, id);
      if (rbDamage == null) {
        break missingId;
      }

      id = R.id.rbDeadline;
      RadioButton rbDeadline = ViewBindings.findChildViewById(rootView, id);
      if (rbDeadline == null) {
        break missingId;
      }

      id = R.id.rbDeclassifiedPin;
      RadioButton rbDeclassifiedPin = ViewBindings.findChildViewById(rootView, id);
      if (rbDeclassifiedPin == null) {
        break missingId;
      }

      id = R.id.rbForgotPin;
      RadioButton rbForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (rbForgotPin == null) {
        break missingId;
      }

      id = R.id.rbFraud;
      RadioButton rbFraud = ViewBindings.findChildViewById(rootView, id);
      if (rbFraud == null) {
        break missingId;
      }

      id = R.id.rbLoss;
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

      // Reached only after all twelve lookups pass. The cast requires the root itself to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new DialogReissueCardBinding((ConstraintLayout) rootView, bnNegative, bnPositive,
          radioGroup, rbDamage, rbDeadline, rbDeclassifiedPin, rbForgotPin, rbFraud, rbLoss, rbTheft,
          subtitle, title);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the failure names
    // the XML ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
