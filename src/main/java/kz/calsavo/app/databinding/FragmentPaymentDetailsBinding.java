/*
 * Binds the payment details layout, a ConstraintLayout root with thirteen required child views:
 * five MaterialButtons, four TextViews, a RecyclerView, a NestedScrollView, a MaterialToolbar and
 * a Space. Callers inflate the layout or pass an existing tree, and both routes end in bind. bind
 * resolves the ids one after another in field order and stops at the first one with no view. The
 * constructor is private, so every instance comes from bind and has all thirteen fields filled.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;

public final class FragmentPaymentDetailsBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only accessor, so the override can return ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addToFavoritesBtn;

  @NonNull
  public final MaterialButton chequeBtn;

  @NonNull
  public final MaterialButton openSupportBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton repeatBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton tryAgainBtn;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTransferType;

  /**
   * Typed as Space, so the view found under viewDivider must be a Space or its lookup fails on the
   * cast.
   */
  @NonNull
  public final Space viewDivider;

  /**
   * Only bind calls this, and it does so after every argument has been checked against null, which
   * is what makes the NonNull annotations hold.
   */
  private FragmentPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addToFavoritesBtn, @NonNull MaterialButton chequeBtn,
      @NonNull MaterialButton openSupportBtn, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton repeatBtn, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton tryAgainBtn,
      @NonNull TextView tvAmount, @NonNull TextView tvDescription, @NonNull TextView tvState,
      @NonNull TextView tvTransferType, @NonNull Space viewDivider) {
    this.rootView = rootView;
    this.addToFavoritesBtn = addToFavoritesBtn;
    this.chequeBtn = chequeBtn;
    this.openSupportBtn = openSupportBtn;
    this.recyclerView = recyclerView;
    this.repeatBtn = repeatBtn;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tryAgainBtn = tryAgainBtn;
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
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container and without attaching; the caller places the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Thirteen lookups share this block, and a break from any of them skips all the later ones.
    // For example, a missing chequeBtn is reported even if the twelve views after it are missing
    // too.
    missingId: {
      id = R.id.addToFavoritesBtn;
      // The search walks each child of the root and its descendants, not the root itself. The
      // value is cast to MaterialButton on assignment, so a wrong view class throws
      // ClassCastException.
      MaterialButton addToFavoritesBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoritesBtn == null) {
        break missingId;
      }

      id = R.id.chequeBtn;
      MaterialButton chequeBtn = ViewBindings.findChildViewById(rootView, id);
      if (chequeBtn == null) {
        break missingId;
      }

      id = R.id.openSupportBtn;
      MaterialButton openSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (openSupportBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.repeatBtn;
      MaterialButton repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // scrollView is looked up like any other child, so views placed inside it are still found by
      // their own lookups through the descendant search.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tryAgainBtn;
      MaterialButton tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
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

      // All thirteen values are non-null at this point. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentPaymentDetailsBinding((ConstraintLayout) rootView, addToFavoritesBtn,
          chequeBtn, openSupportBtn, recyclerView, repeatBtn, scrollView, toolbar, tryAgainBtn,
          tvAmount, tvDescription, tvState, tvTransferType, viewDivider);
    }
    // Suppose the first five lookups succeed and scrollView is absent. id then holds
    // R.id.scrollView, getResourceName gives its name, and that name completes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
