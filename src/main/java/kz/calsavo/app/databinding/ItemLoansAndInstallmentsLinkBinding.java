/*
 * Binds the item_loans_and_installments_link layout, whose root is a LinearLayout holding one
 * TextView and one ImageView, to typed public fields. Either inflate overload builds the view tree
 * and passes it to bind. bind can also be called on a tree that is already inflated. It looks up
 * each required child by id in a fixed order and throws, naming the resource, at the first one it
 * cannot find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemLoansAndInstallmentsLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so this
   * field has no id lookup and can never be the cause of a failure.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvLeftDetailValue;

  /**
   * Typed as an ImageView, so the view carrying this id must be an ImageView, or the assignment in
   * bind fails with a cast error instead of the missing-view message.
   */
  @NonNull
  public final ImageView tvRightDetailValue;

  private ItemLoansAndInstallmentsLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvLeftDetailValue,
      @NonNull ImageView tvRightDetailValue) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvLeftDetailValue = tvLeftDetailValue;
    this.tvRightDetailValue = tvRightDetailValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoansAndInstallmentsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoansAndInstallmentsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent, while
    // false leaves attaching to attachToParent below; a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_loans_and_installments_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoansAndInstallmentsLinkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    LinearLayout llRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvLeftDetailValue;
      TextView tvLeftDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDetailValue == null) {
        break missingId;
      }

      id = R.id.tvRightDetailValue;
      ImageView tvRightDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDetailValue == null) {
        break missingId;
      }

      return new ItemLoansAndInstallmentsLinkBinding((LinearLayout) rootView, llRoot,
          tvLeftDetailValue, tvRightDetailValue);
    }
    // Reached only through a break, while id still holds the failed lookup; if only the image is
    // absent, the message ends with id/tvRightDetailValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
