/*
 * Builds a typed holder for the R.layout.item_payment_total_amount row, whose root is a
 * ConstraintLayout holding six looked-up children, among them a nested RecyclerView and an
 * expand/collapse ImageView. Both inflate overloads end in bind, which finds each child by id in a
 * fixed order. It either returns a fully populated holder or throws naming the first id it could
 * not find. Fields are final and set once in the private constructor, so a holder always refers to
 * the views of a single inflation.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemPaymentTotalAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLineHeader;

  @NonNull
  public final ImageView expandCollapseButton;

  @NonNull
  public final ImageView iconTotalAmount;

  @NonNull
  public final RecyclerView subList;

  @NonNull
  public final TextView textTotalAmount;

  @NonNull
  public final TextView titleTotalAmount;

  private ItemPaymentTotalAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineHeader, @NonNull ImageView expandCollapseButton,
      @NonNull ImageView iconTotalAmount, @NonNull RecyclerView subList,
      @NonNull TextView textTotalAmount, @NonNull TextView titleTotalAmount) {
    this.rootView = rootView;
    this.bottomLineHeader = bottomLineHeader;
    this.expandCollapseButton = expandCollapseButton;
    this.iconTotalAmount = iconTotalAmount;
    this.subList = subList;
    this.textTotalAmount = textTotalAmount;
    this.titleTotalAmount = titleTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTotalAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTotalAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can take layout params from it; attaching happens below,
    // so the inflater returns the row root and not parent. If attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_payment_total_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTotalAmountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_line_header;
      // findChildViewById's result is cast to the declared type, so a view that has this id but a
      // different class fails with ClassCastException rather than being reported missing.
      View bottomLineHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineHeader == null) {
        break missingId;
      }

      id = R.id.expandCollapseButton;
      ImageView expandCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseButton == null) {
        break missingId;
      }

      id = R.id.iconTotalAmount;
      ImageView iconTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (iconTotalAmount == null) {
        break missingId;
      }

      id = R.id.sub_list;
      RecyclerView subList = ViewBindings.findChildViewById(rootView, id);
      if (subList == null) {
        break missingId;
      }

      id = R.id.textTotalAmount;
      TextView textTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalAmount == null) {
        break missingId;
      }

      id = R.id.titleTotalAmount;
      TextView titleTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (titleTotalAmount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root fails here with
      // ClassCastException.
      return new ItemPaymentTotalAmountBinding((ConstraintLayout) rootView, bottomLineHeader,
          expandCollapseButton, iconTotalAmount, subList, textTotalAmount, titleTotalAmount);
    }
    // Example: if bottom_line_header and expandCollapseButton are found but iconTotalAmount is
    // not, id still holds R.id.iconTotalAmount at the break, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
