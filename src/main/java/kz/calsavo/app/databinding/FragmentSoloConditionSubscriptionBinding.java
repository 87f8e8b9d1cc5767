/*
 * Binds the fragment_solo_condition_subscription layout, whose root is a LinearLayout, to typed
 * fields for its toolbar, scroll view, list, progress view, images, text views and containers.
 * Callers obtain an instance through inflate, which inflates the layout and then calls bind, or
 * through bind on an existing root. bind looks up twenty views in declaration order and either
 * returns an instance with every field set or throws, naming the first id it could not find. The
 * container field and the root refer to the same view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ProgressIndicatorView;

public final class FragmentSoloConditionSubscriptionBinding implements ViewBinding {
  /**
   * Root of the inflated layout; unlike the other bindings here it is a LinearLayout, so getRoot
   * returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself: bind passes the same object for rootView and container.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerOpenDeposit;

  @NonNull
  public final ConstraintLayout containerPurchases;

  @NonNull
  public final LinearLayout containerSubscriptionFee;

  @NonNull
  public final LinearLayout containerSubscriptionFeeTitle;

  @NonNull
  public final ImageView imageOpenDeposit;

  @NonNull
  public final ImageView imageSubscriptionFee;

  @NonNull
  public final ImageView imageSubscriptionFeeArrow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressIndicatorView progressPurchases;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvOpenDeposit;

  @NonNull
  public final TextView tvPurchases;

  @NonNull
  public final TextView tvPurchasesSub;

  @NonNull
  public final TextView tvPurchasesTitle;

  @NonNull
  public final TextView tvSoloDescription;

  @NonNull
  public final TextView tvSubscriptionFee;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so only bind creates instances, after every view below has been found.
   */
  private FragmentSoloConditionSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout containerOpenDeposit,
      @NonNull ConstraintLayout containerPurchases,
      @NonNull LinearLayout containerSubscriptionFee,
      @NonNull LinearLayout containerSubscriptionFeeTitle, @NonNull ImageView imageOpenDeposit,
      @NonNull ImageView imageSubscriptionFee, @NonNull ImageView imageSubscriptionFeeArrow,
      @NonNull LinearLayout llContent, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressIndicatorView progressPurchases, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvOpenDeposit,
      @NonNull TextView tvPurchases, @NonNull TextView tvPurchasesSub,
      @NonNull TextView tvPurchasesTitle, @NonNull TextView tvSoloDescription,
      @NonNull TextView tvSubscriptionFee, @NonNull TextView tvTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.container = container;
    this.containerOpenDeposit = containerOpenDeposit;
    this.containerPurchases = containerPurchases;
    this.containerSubscriptionFee = containerSubscriptionFee;
    this.containerSubscriptionFeeTitle = containerSubscriptionFeeTitle;
    this.imageOpenDeposit = imageOpenDeposit;
    this.imageSubscriptionFee = imageSubscriptionFee;
    this.imageSubscriptionFeeArrow = imageSubscriptionFeeArrow;
    this.llContent = llContent;
    this.nestedScrollView = nestedScrollView;
    this.progressPurchases = progressPurchases;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvOpenDeposit = tvOpenDeposit;
    this.tvPurchases = tvPurchases;
    this.tvPurchasesSub = tvPurchasesSub;
    this.tvPurchasesTitle = tvPurchasesTitle;
    this.tvSoloDescription = tvSoloDescription;
    this.tvSubscriptionFee = tvSubscriptionFee;
    this.tvTime = tvTime;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the LinearLayout root held since construction, the view to attach or display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoloConditionSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoloConditionSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root; passing the parent still gives
    // it matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_solo_condition_subscription, parent, false);
    if (attachToParent) {
      // Added after inflation so bind still receives the layout root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById infers its return type from the variable, so a view with the right id but
   * another class fails with ClassCastException at that assignment instead of reaching the
   * missing-view exception. Only the first missing id is reported. For example, if both toolbar
   * and tvTime are absent, the eleven views before toolbar are found, id is R.id.toolbar when the
   * block is left, and tvTime is never checked.
   */
  @NonNull
  public static FragmentSoloConditionSubscriptionBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken from the root rather than searched for, because findChildViewById looks only among
      // the root's children; this leaves id unset, which is harmless since every break happens
      // after a later assignment to id.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.containerOpenDeposit;
      LinearLayout containerOpenDeposit = ViewBindings.findChildViewById(rootView, id);
      if (containerOpenDeposit == null) {
        break missingId;
      }

      id = R.id.containerPurchases;
      // Unlike the other containers this one must be a ConstraintLayout, matching its field type.
      ConstraintLayout containerPurchases = ViewBindings.findChildViewById(rootView, id);
      if (containerPurchases == null) {
        break missingId;
      }

      id = R.id.containerSubscriptionFee;
      LinearLayout containerSubscriptionFee = ViewBindings.findChildViewById(rootView, id);
      if (containerSubscriptionFee == null) {
        break missingId;
      }

      id = R.id.containerSubscriptionFeeTitle;
      LinearLayout containerSubscriptionFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerSubscriptionFeeTitle == null) {
        break missingId;
      }

      id = R.id.imageOpenDeposit;
      ImageView imageOpenDeposit = ViewBindings.findChildViewById(rootView, id);
      if (imageOpenDeposit == null) {
        break missingId;
      }

      id = R.id.imageSubscriptionFee;
      ImageView imageSubscriptionFee = ViewBindings.findChildViewById(rootView, id);
      if (imageSubscriptionFee == null) {
        break missingId;
      }

      id = R.id.imageSubscriptionFeeArrow;
      ImageView imageSubscriptionFeeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageSubscriptionFeeArrow == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressPurchases;
      // ProgressIndicatorView is a view class of this app, so the layout must declare that exact
      // class, or a subclass of it, for this assignment to succeed.
      ProgressIndicatorView progressPurchases = ViewBindings.findChildViewById(rootView, id);
      if (progressPurchases == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOpenDeposit;
      TextView tvOpenDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDeposit == null) {
        break missingId;
      }

      id = R.id.tvPurchases;
      TextView tvPurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchases == null) {
        break missingId;
      }

      id = R.id.tvPurchasesSub;
      TextView tvPurchasesSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasesSub == null) {
        break missingId;
      }

      id = R.id.tvPurchasesTitle;
      TextView tvPurchasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasesTitle == null) {
        break missingId;
      }

      id = R.id.tvSoloDescription;
      TextView tvSoloDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSoloDescription == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionFee;
      TextView tvSubscriptionFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionFee == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Casting here requires the root to be a LinearLayout; the same root is also passed as
      // container.
      return new FragmentSoloConditionSubscriptionBinding((LinearLayout) rootView, container,
          containerOpenDeposit, containerPurchases, containerSubscriptionFee,
          containerSubscriptionFeeTitle, imageOpenDeposit, imageSubscriptionFee,
          imageSubscriptionFeeArrow, llContent, nestedScrollView, progressPurchases, recyclerView,
          toolbar, tvOpenDeposit, tvPurchases, tvPurchasesSub, tvPurchasesTitle, tvSoloDescription,
          tvSubscriptionFee, tvTime, viewDivider);
    }
    // Resolves the id recorded by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a missing view surfaces while binding rather than later
    // on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
