/*
 * Binds the QR-generation layout, a ConstraintLayout root holding a button, an ImageView, a
 * RecyclerView and three nested bindings for sub-layouts placed inside it. Both inflate overloads
 * end in bind, which resolves six children in a fixed order. Each sub-layout container is found as
 * a plain View and passed to its own binding class's bind right after it is found. The outer
 * object is built only after all six steps succeed; a miss at this level throws naming the missing
 * id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentQrGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionBtn;

  /**
   * Built from the view under R.id.empty_state; its inner fields come from
   * LayoutProductTransactionsEmptyBinding.bind.
   */
  @NonNull
  public final LayoutProductTransactionsEmptyBinding emptyState;

  /**
   * Built from the view under R.id.error_state; its inner fields come from
   * LayoutTransactionsErrorWithRetryBinding.bind.
   */
  @NonNull
  public final LayoutTransactionsErrorWithRetryBinding errorState;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final RecyclerView selectedCardRecycler;

  /**
   * Built from the view under R.id.shimmerCard by ShimmerItemCardBinding.bind.
   */
  @NonNull
  public final ShimmerItemCardBinding shimmerCard;

  private FragmentQrGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionBtn,
      @NonNull LayoutProductTransactionsEmptyBinding emptyState,
      @NonNull LayoutTransactionsErrorWithRetryBinding errorState, @NonNull ImageView qrImage,
      @NonNull RecyclerView selectedCardRecycler, @NonNull ShimmerItemCardBinding shimmerCard) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.qrImage = qrImage;
    this.selectedCardRecycler = selectedCardRecycler;
    this.shimmerCard = shimmerCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_qr_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrGenerateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Order is actionBtn, empty_state, error_state, qrImage, selectedCardRecycler, shimmerCard;
    // e.g. if qrImage and shimmerCard are both absent, the message names qrImage.
    missingId: {
      id = R.id.actionBtn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Nested binds run in the middle of the sequence, so an exception from one stops the later
      // lookups and replaces this method's own message.
      LayoutProductTransactionsEmptyBinding binding_emptyState = LayoutProductTransactionsEmptyBinding.bind(emptyState);

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      LayoutTransactionsErrorWithRetryBinding binding_errorState = LayoutTransactionsErrorWithRetryBinding.bind(errorState);

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.selectedCardRecycler;
      RecyclerView selectedCardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardRecycler == null) {
        break missingId;
      }

      id = R.id.shimmerCard;
      View shimmerCard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCard == null) {
        break missingId;
      }
      // This nested bind is the last step that can fail before the object is built.
      ShimmerItemCardBinding binding_shimmerCard = ShimmerItemCardBinding.bind(shimmerCard);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentQrGenerateBinding((ConstraintLayout) rootView, actionBtn,
          binding_emptyState, binding_errorState, qrImage, selectedCardRecycler, binding_shimmerCard
          );
    }
    // The failed lookup's id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
