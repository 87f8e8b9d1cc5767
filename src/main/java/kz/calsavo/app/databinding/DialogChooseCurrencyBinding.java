/*
 * Holds typed references to the views of the dialog_choose_currency layout. Callers either inflate
 * the layout, optionally adding it to a parent, or bind an existing tree. bind looks up each
 * required view by ID in field order and returns the holder only when all are present. Otherwise
 * it throws a NullPointerException naming the first absent ID. The root must be a
 * ConstraintLayout.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogChooseCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * This class sets no adapter or layout manager; it only keeps the reference.
   */
  @NonNull
  public final RecyclerView rvCurrencies;

  @NonNull
  public final TextView tvChooseCurrency;

  private DialogChooseCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull View divider,
      @NonNull RecyclerView rvCurrencies, @NonNull TextView tvChooseCurrency) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.divider = divider;
    this.rvCurrencies = rvCurrencies;
    this.tvChooseCurrency = tvChooseCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation but is attached to only when
    // attachToParent is true, and then after inflation.
    View root = inflater.inflate(R.layout.dialog_choose_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCurrencyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every lookup one shared failure path; id is assigned before each
    // search so the error can name it.
    missingId: {
      id = R.id.btnNegative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvCurrencies;
      RecyclerView rvCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrencies == null) {
        break missingId;
      }

      id = R.id.tvChooseCurrency;
      TextView tvChooseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCurrency == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every lookup succeeded.
      return new DialogChooseCurrencyBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          divider, rvCurrencies, tvChooseCurrency);
    }
    // For example, an absent rvCurrencies produces a message ending in id/rvCurrencies, taken from
    // the resource table rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
