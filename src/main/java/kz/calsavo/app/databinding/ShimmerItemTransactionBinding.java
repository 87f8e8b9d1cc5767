/*
 * Provides typed access to the shimmer_item_transaction layout. inflate builds the views and hands
 * the root to bind, which finds five ShimmerItem children (amount, cashback, logo, subtitle,
 * title) by ID and stores them with the ConstraintLayout root. Every field is final and set once
 * in the private constructor, so a binding keeps referring to the views found at bind time.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ShimmerItemTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerItem amount;

  @NonNull
  public final ShimmerItem cashback;

  @NonNull
  public final ShimmerItem logo;

  @NonNull
  public final ShimmerItem subtitle;

  @NonNull
  public final ShimmerItem title;

  private ShimmerItemTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerItem amount, @NonNull ShimmerItem cashback, @NonNull ShimmerItem logo,
      @NonNull ShimmerItem subtitle, @NonNull ShimmerItem title) {
    this.rootView = rootView;
    this.amount = amount;
    this.cashback = cashback;
    this.logo = logo;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation rather than by the inflater. true with a null parent
    // cannot work, since addView is called on parent.
    View root = inflater.inflate(R.layout.shimmer_item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemTransactionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The five lookups run in a fixed order and the first null jumps past the return. For example,
    // if logo is absent, subtitle and title are never searched and the report names logo.
    missingId: {
      id = R.id.amount;
      ShimmerItem amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cashback;
      ShimmerItem cashback = ViewBindings.findChildViewById(rootView, id);
      if (cashback == null) {
        break missingId;
      }

      id = R.id.logo;
      ShimmerItem logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      ShimmerItem subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      ShimmerItem title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up as ClassCastException only once
      // all five children exist.
      return new ShimmerItemTransactionBinding((ConstraintLayout) rootView, amount, cashback, logo,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
