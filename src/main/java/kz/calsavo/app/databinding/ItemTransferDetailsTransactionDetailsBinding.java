/*
 * Wraps the item_transfer_details_transaction_details layout, whose root view is itself the
 * RecyclerView. Nothing is looked up by id: bind only casts the root, so rootView and
 * transactionDetailsRecycler end up as the same object.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemTransferDetailsTransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView transactionDetailsRecycler;

  private ItemTransferDetailsTransactionDetailsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView transactionDetailsRecycler) {
    this.rootView = rootView;
    this.transactionDetailsRecycler = transactionDetailsRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferDetailsTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferDetailsTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transfer_details_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferDetailsTransactionDetailsBinding bind(@NonNull View rootView) {
    // Checks null explicitly because casting null succeeds in Java, so without this a null root
    // would leave the holder with null fields despite the annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RecyclerView throws ClassCastException here.
    RecyclerView transactionDetailsRecycler = (RecyclerView) rootView;

    return new ItemTransferDetailsTransactionDetailsBinding((RecyclerView) rootView,
        transactionDetailsRecycler);
  }
}
