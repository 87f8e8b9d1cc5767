/*
 * Binds the amount-entry layout to typed fields: a TextInputEditText for the sum, a balance-error
 * label and a recipient-currency label, under a ConstraintLayout root. Every inflate path calls
 * bind, which finds the three children in order and returns a binding only when all exist.
 * Otherwise it throws a NullPointerException naming the first missing view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import kz.calsavo.app.R;

public final class GoldenCrownAmountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etSum;

  @NonNull
  public final TextView tvBalanceError;

  @NonNull
  public final TextView tvRecipientCurrency;

  private GoldenCrownAmountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etSum, @NonNull TextView tvBalanceError,
      @NonNull TextView tvRecipientCurrency) {
    this.rootView = rootView;
    this.etSum = etSum;
    this.tvBalanceError = tvBalanceError;
    this.tvRecipientCurrency = tvRecipientCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldenCrownAmountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldenCrownAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root gets LayoutParams matching that
    // container; attaching happens below, and only if attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.golden_crown_amount_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldenCrownAmountLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // Each step sets id before searching, so a null result leaves the failing id behind for the
    // error message after the block.
    missingId: {
      id = R.id.etSum;
      TextInputEditText etSum = ViewBindings.findChildViewById(rootView, id);
      if (etSum == null) {
        break missingId;
      }

      id = R.id.tvBalanceError;
      TextView tvBalanceError = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceError == null) {
        break missingId;
      }

      id = R.id.tvRecipientCurrency;
      TextView tvRecipientCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientCurrency == null) {
        break missingId;
      }

      // Only reached when etSum, tvBalanceError and tvRecipientCurrency were all found. The cast
      // requires the root to be a ConstraintLayout.
      return new GoldenCrownAmountLayoutBinding((ConstraintLayout) rootView, etSum, tvBalanceError,
          tvRecipientCurrency);
    }
    // For example, a layout without tvBalanceError fails on the second lookup, and the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
