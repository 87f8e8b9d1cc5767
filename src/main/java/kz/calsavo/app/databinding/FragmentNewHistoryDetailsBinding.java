/*
 * Gives typed access to the history-details screen: a ConstraintLayout root with a scroll view, a
 * list, texts and an icon for amount, state, description and transfer type, and action views typed
 * as LinearLayoutCompat and MaterialCardView. It also holds a toolbar and a Space. inflate builds
 * the tree, and bind resolves thirteen ids in a fixed order, then hands every view to the private
 * constructor for its public final fields. The first missing id stops bind with a
 * NullPointerException that names it, so callers can read any field of a returned binding without
 * null checks.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import kz.calsavo.app.R;

public final class FragmentNewHistoryDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as LinearLayoutCompat, so only ViewGroup-level methods are available on this field
   * without a further cast.
   */
  @NonNull
  public final LinearLayoutCompat addToFavoritesBtn;

  @NonNull
  public final ImageView ivTransferType;

  @NonNull
  public final MaterialCardView openSupportBtn;

  @NonNull
  public final LinearLayoutCompat receiptBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView repeatBtn;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Unlike the other bindings in this package, this toolbar field and its id are named toolbar,
   * not toolbarLayout.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTransferType;

  /**
   * viewDivider is a Space, which draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space viewDivider;

  private FragmentNewHistoryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat addToFavoritesBtn, @NonNull ImageView ivTransferType,
      @NonNull MaterialCardView openSupportBtn, @NonNull LinearLayoutCompat receiptBtn,
      @NonNull RecyclerView recyclerView, @NonNull MaterialCardView repeatBtn,
      @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAmount, @NonNull TextView tvDescription, @NonNull TextView tvState,
      @NonNull TextView tvTransferType, @NonNull Space viewDivider) {
    this.rootView = rootView;
    this.addToFavoritesBtn = addToFavoritesBtn;
    this.ivTransferType = ivTransferType;
    this.openSupportBtn = openSupportBtn;
    this.receiptBtn = receiptBtn;
    this.recyclerView = recyclerView;
    this.repeatBtn = repeatBtn;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvState = tvState;
    this.tvTransferType = tvTransferType;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always passed false, so parent serves only to give the root LayoutParams. A
   * true attachToParent with a null parent fails in addView.
   */
  @NonNull
  public static FragmentNewHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHistoryDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups run in field order; with both tvState and viewDivider absent, for example, id is
    // R.id.tvState at the break, and only tvState is reported.
    missingId: {
      id = R.id.addToFavoritesBtn;
      LinearLayoutCompat addToFavoritesBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoritesBtn == null) {
        break missingId;
      }

      id = R.id.ivTransferType;
      ImageView ivTransferType = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferType == null) {
        break missingId;
      }

      id = R.id.openSupportBtn;
      MaterialCardView openSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (openSupportBtn == null) {
        break missingId;
      }

      id = R.id.receiptBtn;
      LinearLayoutCompat receiptBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiptBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.repeatBtn;
      MaterialCardView repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigning the generic result to MaterialToolbar casts it, so a view with this id of a
      // different type throws ClassCastException instead of the missing-view error.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTransferType;
      TextView tvTransferType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferType == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      Space viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all thirteen views exist; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentNewHistoryDetailsBinding((ConstraintLayout) rootView, addToFavoritesBtn,
          ivTransferType, openSupportBtn, receiptBtn, recyclerView, repeatBtn, scrollView, toolbar,
          tvAmount, tvDescription, tvState, tvTransferType, viewDivider);
    }
    // The message is built from getResourceName, which gives the package:id/name form of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
