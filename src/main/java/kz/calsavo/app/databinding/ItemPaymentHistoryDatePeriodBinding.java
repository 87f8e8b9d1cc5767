/*
 * Binds the item_payment_history_date_period layout: a ConstraintLayout holding imgSelectedIcon,
 * txtDescription and txtTitle. inflate creates the tree from the layout resource and delegates to
 * bind. bind looks up the three children by ID and passes them, together with the cast root, to
 * the private constructor. Any absent view aborts with a NullPointerException naming that view's
 * ID.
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

public final class ItemPaymentHistoryDatePeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelectedIcon;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes from bind, after all three views have been found non-null.
   */
  private ItemPaymentHistoryDatePeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelectedIcon, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgSelectedIcon = imgSelectedIcon;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentHistoryDatePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentHistoryDatePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_history_date_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentHistoryDatePeriodBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the shared error code after the block,
    // skipping construction.
    missingId: {
      id = R.id.imgSelectedIcon;
      ImageView imgSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedIcon == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded. The root must also be a
      // ConstraintLayout for the cast to pass.
      return new ItemPaymentHistoryDatePeriodBinding((ConstraintLayout) rootView, imgSelectedIcon,
          txtDescription, txtTitle);
    }
    // Turns the numeric ID left in id into its resource name, so the error identifies the view.
    // For example, a missing txtTitle reports an entry ending in id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
