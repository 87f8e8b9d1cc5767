/*
 * Binds the pager_front_credit_card layout to typed references: two images, one checkbox and nine
 * text views under a ConstraintLayout root. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind, and both routes end in bind. bind
 * looks up each child by id in a fixed order and builds the holder only when all twelve are found.
 * The object only holds references, so reading or changing the views is left to the caller.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class PagerFrontCreditCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardFrontImage;

  @NonNull
  public final TextView cardHolderName;

  @NonNull
  public final TextView deptByPercent;

  @NonNull
  public final TextView deptByPercentLabel;

  @NonNull
  public final TextView expirationDate;

  /**
   * Typed as CheckBox rather than as an image, so its checked state can be read and toggled
   * through this field.
   */
  @NonNull
  public final CheckBox iconEye;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView productNumber;

  @NonNull
  public final TextView setLimit;

  @NonNull
  public final TextView setLimitLabel;

  @NonNull
  public final TextView spentLimit;

  @NonNull
  public final TextView spentLimitLabel;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private PagerFrontCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardFrontImage, @NonNull TextView cardHolderName,
      @NonNull TextView deptByPercent, @NonNull TextView deptByPercentLabel,
      @NonNull TextView expirationDate, @NonNull CheckBox iconEye, @NonNull ImageView lock,
      @NonNull TextView productNumber, @NonNull TextView setLimit, @NonNull TextView setLimitLabel,
      @NonNull TextView spentLimit, @NonNull TextView spentLimitLabel) {
    this.rootView = rootView;
    this.cardFrontImage = cardFrontImage;
    this.cardHolderName = cardHolderName;
    this.deptByPercent = deptByPercent;
    this.deptByPercentLabel = deptByPercentLabel;
    this.expirationDate = expirationDate;
    this.iconEye = iconEye;
    this.lock = lock;
    this.productNumber = productNumber;
    this.setLimit = setLimit;
    this.setLimitLabel = setLimitLabel;
    this.spentLimit = spentLimit;
    this.spentLimitLabel = spentLimitLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerFrontCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no layout params for the root until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerFrontCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params from
    // it, while attaching happens only through the explicit addView below; either way the inflated
    // root itself is what reaches bind.
    View root = inflater.inflate(R.layout.pager_front_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerFrontCreditCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was absent. For
    // example, if set_limit is missing, the first eight lookups succeed, id equals R.id.set_limit,
    // and the message carries that resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the exception below; no lookups run after the first gap.
    missingId: {
      id = R.id.card_front_image;
      ImageView cardFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (cardFrontImage == null) {
        break missingId;
      }

      id = R.id.card_holder_name;
      TextView cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.dept_by_percent;
      TextView deptByPercent = ViewBindings.findChildViewById(rootView, id);
      if (deptByPercent == null) {
        break missingId;
      }

      id = R.id.dept_by_percent_label;
      TextView deptByPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (deptByPercentLabel == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.icon_eye;
      CheckBox iconEye = ViewBindings.findChildViewById(rootView, id);
      if (iconEye == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.product_number;
      TextView productNumber = ViewBindings.findChildViewById(rootView, id);
      if (productNumber == null) {
        break missingId;
      }

      id = R.id.set_limit;
      TextView setLimit = ViewBindings.findChildViewById(rootView, id);
      if (setLimit == null) {
        break missingId;
      }

      id = R.id.set_limit_label;
      TextView setLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (setLimitLabel == null) {
        break missingId;
      }

      id = R.id.spent_limit;
      TextView spentLimit = ViewBindings.findChildViewById(rootView, id);
      if (spentLimit == null) {
        break missingId;
      }

      id = R.id.spent_limit_label;
      TextView spentLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (spentLimitLabel == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new PagerFrontCreditCardBinding((ConstraintLayout) rootView, cardFrontImage,
          cardHolderName, deptByPercent, deptByPercentLabel, expirationDate, iconEye, lock,
          productNumber, setLimit, setLimitLabel, spentLimit, spentLimitLabel);
    }
    // Reached only through a break. Turns the numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
