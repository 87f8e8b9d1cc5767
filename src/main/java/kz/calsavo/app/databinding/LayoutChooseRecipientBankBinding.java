/*
 * Binds the recipient-bank chooser layout, a ConstraintLayout root with a Guideline, two
 * ImageViews, a TextView and a plain View among its descendants. inflate builds the layout and
 * gives its root to bind. bind requires all five children, checked in alphabetical id order, and
 * throws a NullPointerException naming the first one missing. Otherwise it stores them in final
 * fields through the private constructor.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutChooseRecipientBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view, but bind still looks it up and requires it like
   * any other child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageArrowDown;

  @NonNull
  public final ImageView imageBank;

  @NonNull
  public final TextView textChooseBank;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View viewChooseBank;

  private LayoutChooseRecipientBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageArrowDown, @NonNull ImageView imageBank,
      @NonNull TextView textChooseBank, @NonNull View viewChooseBank) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageArrowDown = imageArrowDown;
    this.imageBank = imageBank;
    this.textChooseBank = textChooseBank;
    this.viewChooseBank = viewChooseBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseRecipientBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseRecipientBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own ConstraintLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.layout_choose_recipient_bank, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseRecipientBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageArrowDown;
      ImageView imageArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowDown == null) {
        break missingId;
      }

      id = R.id.imageBank;
      ImageView imageBank = ViewBindings.findChildViewById(rootView, id);
      if (imageBank == null) {
        break missingId;
      }

      id = R.id.textChooseBank;
      TextView textChooseBank = ViewBindings.findChildViewById(rootView, id);
      if (textChooseBank == null) {
        break missingId;
      }

      id = R.id.viewChooseBank;
      View viewChooseBank = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseBank == null) {
        break missingId;
      }

      return new LayoutChooseRecipientBankBinding((ConstraintLayout) rootView, guideline,
          imageArrowDown, imageBank, textChooseBank, viewChooseBank);
    }
    // id holds the failed lookup; for example, it is R.id.imageBank when the guideline and arrow
    // image were found but the bank image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
