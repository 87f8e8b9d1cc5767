/*
 * Binds the shimmer_transaction_list layout. Its root is a NestedScrollView holding a
 * ShimmerFrameLayout named container, a ShimmerItem named category and eight rows, transaction_0
 * to transaction_7. Each row is wrapped in a ShimmerItemTransactionBinding, so the rows' own
 * children are reached through those nested objects. Both inflate overloads finish in bind, which
 * checks children in a fixed order and throws on the first missing one, so a returned binding has
 * every field set.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

/**
 * Here the shimmer container is a child found by id, and the NestedScrollView root is only
 * reachable through getRoot.
 */
public final class ShimmerTransactionListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShimmerItem category;

  /**
   * Found by id below the root rather than being the root. It is the only ShimmerFrameLayout this
   * binding exposes.
   */
  @NonNull
  public final ShimmerFrameLayout container;

  /**
   * Field names drop the underscore: layout id transaction_0 maps to transaction0, and so on up to
   * transaction7.
   */
  @NonNull
  public final ShimmerItemTransactionBinding transaction0;

  @NonNull
  public final ShimmerItemTransactionBinding transaction1;

  @NonNull
  public final ShimmerItemTransactionBinding transaction2;

  @NonNull
  public final ShimmerItemTransactionBinding transaction3;

  @NonNull
  public final ShimmerItemTransactionBinding transaction4;

  @NonNull
  public final ShimmerItemTransactionBinding transaction5;

  @NonNull
  public final ShimmerItemTransactionBinding transaction6;

  @NonNull
  public final ShimmerItemTransactionBinding transaction7;

  /**
   * The argument order must match the order used in bind's return. Swapping two transaction
   * arguments still compiles, since they share a type, but it puts rows in the wrong fields.
   */
  private ShimmerTransactionListBinding(@NonNull NestedScrollView rootView,
      @NonNull ShimmerItem category, @NonNull ShimmerFrameLayout container,
      @NonNull ShimmerItemTransactionBinding transaction0,
      @NonNull ShimmerItemTransactionBinding transaction1,
      @NonNull ShimmerItemTransactionBinding transaction2,
      @NonNull ShimmerItemTransactionBinding transaction3,
      @NonNull ShimmerItemTransactionBinding transaction4,
      @NonNull ShimmerItemTransactionBinding transaction5,
      @NonNull ShimmerItemTransactionBinding transaction6,
      @NonNull ShimmerItemTransactionBinding transaction7) {
    this.rootView = rootView;
    this.category = category;
    this.container = container;
    this.transaction0 = transaction0;
    this.transaction1 = transaction1;
    this.transaction2 = transaction2;
    this.transaction3 = transaction3;
    this.transaction4 = transaction4;
    this.transaction5 = transaction5;
    this.transaction6 = transaction6;
    this.transaction7 = transaction7;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. Attaching happens separately below when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.shimmer_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView. The cast happens only in the return, so a wrong root type
   * fails with ClassCastException after every child has been found.
   */
  @NonNull
  public static ShimmerTransactionListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order: category, container, then transaction_0 through transaction_7. If
    // container and transaction_5 are both missing, the message names container.
    missingId: {
      id = R.id.category;
      ShimmerItem category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.container;
      ShimmerFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.transaction_0;
      View transaction0 = ViewBindings.findChildViewById(rootView, id);
      if (transaction0 == null) {
        break missingId;
      }
      // Each nested bind runs right after its row is found and before the next row is looked up,
      // so rows are bound in index order.
      ShimmerItemTransactionBinding binding_transaction0 = ShimmerItemTransactionBinding.bind(transaction0);

      id = R.id.transaction_1;
      View transaction1 = ViewBindings.findChildViewById(rootView, id);
      if (transaction1 == null) {
        break missingId;
      }
      ShimmerItemTransactionBinding binding_transaction1 = ShimmerItemTransactionBinding.bind(transaction1);

      id = R.id.transaction_2;
      View transaction2 = ViewBindings.findChildViewById(rootView, id);
      if (transaction2 == null) {
        break missingId;
      }
      ShimmerItemTransactionBinding binding_transaction2 = ShimmerItemTransactionBinding.bind(transaction2);

      id = R.id.transaction_3;
      View transaction3 = ViewBindings.findChildViewById(rootView, id);
      if (transaction3 == null) {
        break missingId;
      }
      ShimmerItemTransactionBinding binding_transaction3 = ShimmerItemTransactionBinding.bind(transaction3);

      id = R.id.transaction_4;
      View transaction4 = ViewBindings.findChildViewById(rootView, id);
      if (transaction4 == null) {
        break missingId;
      }
      ShimmerItemTransactionBinding binding_transaction4 = ShimmerItemTransactionBinding.bind(transaction4);

      id = R.id.transaction_5;
      View transaction5 = ViewBindings.findChildViewById(rootView, id);
      if (transaction5 == null) {
        break missingId;
      }
      ShimmerItemTransactionBinding binding_transaction5 = ShimmerItemTransactionBinding.bind(transaction5);

      id = R.id.transaction_6;
      View transaction6 = ViewBindings.findChildViewById(rootView, id);
      if (transaction6 == null) {
        break missingId;
      }
      ShimmerItemTransactionBinding binding_transaction6 = ShimmerItemTransactionBinding.bind(transaction6);

      id = R.id.transaction_7;
      View transaction7 = ViewBindings.findChildViewById(rootView, id);
      if (transaction7 == null) {
        break missingId;
      }
      ShimmerItemTransactionBinding binding_transaction7 = ShimmerItemTransactionBinding.bind(transaction7);

      // Every lookup has succeeded by this point, so the root cast is the last step that can fail.
      return new ShimmerTransactionListBinding((NestedScrollView) rootView, category, container,
          binding_transaction0, binding_transaction1, binding_transaction2, binding_transaction3,
          binding_transaction4, binding_transaction5, binding_transaction6, binding_transaction7);
    }
    // Reached only through a break, with id holding the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
