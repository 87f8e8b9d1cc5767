/*
 * Holds references to twelve child views of the item_amount_info layout: three plain divider
 * views, three LinearLayouts and six TextViews, whose names pair a title and a text for amount,
 * commission and total amount. Both inflate paths end in bind, which resolves every ID in a fixed
 * order. bind constructs the holder only after all twelve are found. Each field is final and set
 * once in the private constructor, so a binding never changes which views it points to.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemAmountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three divider fields are plain View references. bind requires no particular subclass for
   * these IDs, so a view of any type under them satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerAmount;

  @NonNull
  public final View dividerTotal;

  /**
   * findChildViewById returns a generic type that is assigned here without a check. A view of
   * another type under this ID therefore fails with ClassCastException inside bind rather than
   * returning null.
   */
  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutCommission;

  @NonNull
  public final LinearLayout layoutTotalAmount;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textCommission;

  @NonNull
  public final TextView textTotalAmount;

  @NonNull
  public final TextView titleAmount;

  @NonNull
  public final TextView titleCommission;

  @NonNull
  public final TextView titleTotalAmount;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after confirming it is non-null.
   */
  private ItemAmountInfoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View dividerAmount, @NonNull View dividerTotal,
      @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutCommission,
      @NonNull LinearLayout layoutTotalAmount, @NonNull TextView textAmount,
      @NonNull TextView textCommission, @NonNull TextView textTotalAmount,
      @NonNull TextView titleAmount, @NonNull TextView titleCommission,
      @NonNull TextView titleTotalAmount) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerAmount = dividerAmount;
    this.dividerTotal = dividerTotal;
    this.layoutAmount = layoutAmount;
    this.layoutCommission = layoutCommission;
    this.layoutTotalAmount = layoutTotalAmount;
    this.textAmount = textAmount;
    this.textCommission = textCommission;
    this.textTotalAmount = textTotalAmount;
    this.titleAmount = titleAmount;
    this.titleCommission = titleCommission;
    this.titleTotalAmount = titleTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is done by hand below. parent must
    // therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_amount_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmountInfoBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and the block is left with
    // break, id still holds that view's ID. For example, if only textCommission is absent, the
    // seven lookups before it succeed and the message names textCommission.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerAmount;
      View dividerAmount = ViewBindings.findChildViewById(rootView, id);
      if (dividerAmount == null) {
        break missingId;
      }

      id = R.id.dividerTotal;
      View dividerTotal = ViewBindings.findChildViewById(rootView, id);
      if (dividerTotal == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutCommission;
      LinearLayout layoutCommission = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommission == null) {
        break missingId;
      }

      id = R.id.layoutTotalAmount;
      LinearLayout layoutTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalAmount == null) {
        break missingId;
      }

      id = R.id.textAmount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textCommission;
      TextView textCommission = ViewBindings.findChildViewById(rootView, id);
      if (textCommission == null) {
        break missingId;
      }

      id = R.id.textTotalAmount;
      TextView textTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalAmount == null) {
        break missingId;
      }

      id = R.id.titleAmount;
      TextView titleAmount = ViewBindings.findChildViewById(rootView, id);
      if (titleAmount == null) {
        break missingId;
      }

      id = R.id.titleCommission;
      TextView titleCommission = ViewBindings.findChildViewById(rootView, id);
      if (titleCommission == null) {
        break missingId;
      }

      id = R.id.titleTotalAmount;
      TextView titleTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (titleTotalAmount == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups returned non-null. The root must be a
      // LinearLayout for this cast to succeed.
      return new ItemAmountInfoBinding((LinearLayout) rootView, divider, dividerAmount,
          dividerTotal, layoutAmount, layoutCommission, layoutTotalAmount, textAmount,
          textCommission, textTotalAmount, titleAmount, titleCommission, titleTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
