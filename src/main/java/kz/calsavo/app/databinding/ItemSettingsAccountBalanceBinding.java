/*
 * Wraps the item_settings_account_balance layout: a ConstraintLayout root with the image bnChevron
 * and the two text views tvAccountBalanceTitle and tvBalance. Both inflate overloads end in bind,
 * which is also the way to wrap a view inflated elsewhere; it either fills all three fields or
 * throws.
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

public final class ItemSettingsAccountBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bnChevron;

  @NonNull
  public final TextView tvAccountBalanceTitle;

  @NonNull
  public final TextView tvBalance;

  private ItemSettingsAccountBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bnChevron, @NonNull TextView tvAccountBalanceTitle,
      @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.bnChevron = bnChevron;
    this.tvAccountBalanceTitle = tvAccountBalanceTitle;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received and passed to the constructor.
    return rootView;
  }

  @NonNull
  public static ItemSettingsAccountBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the layout root, not parent, is what comes back here; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_settings_account_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsAccountBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matters only for the error message. If tvAccountBalanceTitle and tvBalance were
    // both missing, id would be R.id.tvAccountBalanceTitle at the break, and only that one would
    // be named.
    missingId: {
      id = R.id.bnChevron;
      ImageView bnChevron = ViewBindings.findChildViewById(rootView, id);
      if (bnChevron == null) {
        break missingId;
      }

      id = R.id.tvAccountBalanceTitle;
      TextView tvAccountBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      return new ItemSettingsAccountBalanceBinding((ConstraintLayout) rootView, bnChevron,
          tvAccountBalanceTitle, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that lacks a required id, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
