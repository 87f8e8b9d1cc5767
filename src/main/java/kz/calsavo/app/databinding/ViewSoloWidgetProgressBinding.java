/*
 * Binds layout view_solo_widget_progress, whose ConstraintLayout root has ten required
 * descendants: the LinearLayout containerInfo, an ImageView, seven TextViews and a plain View
 * divider. inflate builds the view tree and delegates to bind. bind resolves each id in
 * declaration order and stops at the first one that is absent. Callers reach the views through
 * public final fields, which stay fixed for the life of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ViewSoloWidgetProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvAverageBalance;

  @NonNull
  public final TextView tvAverageBalanceSubTitle;

  @NonNull
  public final TextView tvAverageBalanceTitle;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvPurchases;

  @NonNull
  public final TextView tvPurchasesSubTitle;

  @NonNull
  public final TextView tvPurchasesTitle;

  /**
   * Typed only as View, so any widget with id viewDivider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private ViewSoloWidgetProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerInfo, @NonNull ImageView ivInfo,
      @NonNull TextView tvAverageBalance, @NonNull TextView tvAverageBalanceSubTitle,
      @NonNull TextView tvAverageBalanceTitle, @NonNull TextView tvInfoTitle,
      @NonNull TextView tvPurchases, @NonNull TextView tvPurchasesSubTitle,
      @NonNull TextView tvPurchasesTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.containerInfo = containerInfo;
    this.ivInfo = ivInfo;
    this.tvAverageBalance = tvAverageBalance;
    this.tvAverageBalanceSubTitle = tvAverageBalanceSubTitle;
    this.tvAverageBalanceTitle = tvAverageBalanceTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvPurchases = tvPurchases;
    this.tvPurchasesSubTitle = tvPurchasesSubTitle;
    this.tvPurchasesTitle = tvPurchasesTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSoloWidgetProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSoloWidgetProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent; attachToParent true
    // then requires a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.view_solo_widget_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSoloWidgetProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.containerInfo;
      // findChildViewById is generic, so the declared local type decides the cast. A view that has
      // this id but a different type throws ClassCastException instead of breaking out with the
      // missing-view error.
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvAverageBalance;
      TextView tvAverageBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageBalance == null) {
        break missingId;
      }

      id = R.id.tvAverageBalanceSubTitle;
      TextView tvAverageBalanceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageBalanceSubTitle == null) {
        break missingId;
      }

      id = R.id.tvAverageBalanceTitle;
      TextView tvAverageBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvPurchases;
      TextView tvPurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchases == null) {
        break missingId;
      }

      id = R.id.tvPurchasesSubTitle;
      TextView tvPurchasesSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasesSubTitle == null) {
        break missingId;
      }

      id = R.id.tvPurchasesTitle;
      TextView tvPurchasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasesTitle == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all ten ids resolved.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share type
      // TextView, so swapping two of them would still compile but bind the wrong fields.
      return new ViewSoloWidgetProgressBinding((ConstraintLayout) rootView, containerInfo, ivInfo,
          tvAverageBalance, tvAverageBalanceSubTitle, tvAverageBalanceTitle, tvInfoTitle,
          tvPurchases, tvPurchasesSubTitle, tvPurchasesTitle, viewDivider);
    }
    // id still holds the value set just before the failed lookup. For example, if only tvInfoTitle
    // is missing, the message ends with its full resource name in the package:id/tvInfoTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
