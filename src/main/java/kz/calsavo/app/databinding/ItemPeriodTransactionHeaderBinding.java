/*
 * Wraps the R.layout.item_period_transaction_header row, whose root is a lone TextView exposed as
 * periodText; inflate builds the view and bind casts it, so rootView and periodText are the same
 * object.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemPeriodTransactionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView periodText;

  private ItemPeriodTransactionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView periodText) {
    this.rootView = rootView;
    this.periodText = periodText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeriodTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeriodTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView, so the returned root is always the TextView; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_period_transaction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeriodTransactionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView periodText = (TextView) rootView;

    return new ItemPeriodTransactionHeaderBinding((TextView) rootView, periodText);
  }
}
