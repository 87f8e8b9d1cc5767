/*
 * Binds the item_payment_part_amount layout, a ConstraintLayout holding iconUpcomingPayment,
 * textUpcomingPaymentPartAmount, textUpcomingPaymentPartDate and titleUpcomingPaymentPart. inflate
 * builds the view tree from the layout and delegates to bind. bind looks up the four views by ID,
 * one after another, and creates the instance only when all are present. A missing view ends the
 * chain and throws a NullPointerException carrying that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemPaymentPartAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the view the layout assigns this ID must be an ImageView or a subclass.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView iconUpcomingPayment;

  @NonNull
  public final TextView textUpcomingPaymentPartAmount;

  @NonNull
  public final TextView textUpcomingPaymentPartDate;

  @NonNull
  public final TextView titleUpcomingPaymentPart;

  private ItemPaymentPartAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconUpcomingPayment, @NonNull TextView textUpcomingPaymentPartAmount,
      @NonNull TextView textUpcomingPaymentPartDate, @NonNull TextView titleUpcomingPaymentPart) {
    this.rootView = rootView;
    this.iconUpcomingPayment = iconUpcomingPayment;
    this.textUpcomingPaymentPartAmount = textUpcomingPaymentPartAmount;
    this.textUpcomingPaymentPartDate = textUpcomingPaymentPartDate;
    this.titleUpcomingPaymentPart = titleUpcomingPaymentPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPartAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, whatever the argument. attachToParent only decides
   * whether addView is called afterwards, which then requires a non-null parent.
   */
  @NonNull
  public static ItemPaymentPartAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_part_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPartAmountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gathers every failed lookup into one exit, where the current id names the
    // problem.
    missingId: {
      id = R.id.iconUpcomingPayment;
      ImageView iconUpcomingPayment = ViewBindings.findChildViewById(rootView, id);
      if (iconUpcomingPayment == null) {
        break missingId;
      }

      id = R.id.textUpcomingPaymentPartAmount;
      TextView textUpcomingPaymentPartAmount = ViewBindings.findChildViewById(rootView, id);
      if (textUpcomingPaymentPartAmount == null) {
        break missingId;
      }

      id = R.id.textUpcomingPaymentPartDate;
      TextView textUpcomingPaymentPartDate = ViewBindings.findChildViewById(rootView, id);
      if (textUpcomingPaymentPartDate == null) {
        break missingId;
      }

      // The title view is checked last, so it is reached only after the icon, amount and date
      // views are all found.
      id = R.id.titleUpcomingPaymentPart;
      TextView titleUpcomingPaymentPart = ViewBindings.findChildViewById(rootView, id);
      if (titleUpcomingPaymentPart == null) {
        break missingId;
      }

      // All four lookups have passed. The root must be a ConstraintLayout for this cast to
      // succeed.
      return new ItemPaymentPartAmountBinding((ConstraintLayout) rootView, iconUpcomingPayment,
          textUpcomingPaymentPartAmount, textUpcomingPaymentPartDate, titleUpcomingPaymentPart);
    }
    // For example, if textUpcomingPaymentPartDate is absent, id was last set to
    // R.id.textUpcomingPaymentPartDate, and the message ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
