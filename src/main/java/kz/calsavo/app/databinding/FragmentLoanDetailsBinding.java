/*
 * Binds the fragment_loan_details layout, which pairs two RecyclerViews with an included shimmer
 * placeholder, a toolbar, a hint TextView and a button inside a FrameLayout. Callers go through
 * inflate, or call bind on an existing view. bind checks seven children in declaration order and
 * turns the shimmer include into its own binding. It returns a holder whose fields all point into
 * the same view tree; any absent view aborts construction with an exception naming it.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentLoanDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final RecyclerView rvBanners;

  @NonNull
  public final RecyclerView rvDetails;

  /**
   * Gives typed access to the placeholder's children, held as a nested binding instead of the
   * include's raw root view.
   */
  @NonNull
  public final ShimmerLoansDetailsTopBinding shimmerTop;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDetailsHint;

  private FragmentLoanDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProceed, @NonNull FrameLayout flButton, @NonNull RecyclerView rvBanners,
      @NonNull RecyclerView rvDetails, @NonNull ShimmerLoansDetailsTopBinding shimmerTop,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDetailsHint) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.flButton = flButton;
    this.rvBanners = rvBanners;
    this.rvDetails = rvDetails;
    this.shimmerTop = shimmerTop;
    this.toolbar = toolbar;
    this.tvDetailsHint = tvDetailsHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still inflating detached lets the root's layout attributes resolve
    // against the container.
    View root = inflater.inflate(R.layout.fragment_loan_details, parent, false);
    // When attaching, the view is added only after inflation, so the returned binding still wraps
    // the layout root; attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.flButton;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.rvBanners;
      RecyclerView rvBanners = ViewBindings.findChildViewById(rootView, id);
      if (rvBanners == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      // The shimmer view is found under this id and its subtree is handed to the nested bind. That
      // bind runs its own required-view checks and may throw before toolbar and tvDetailsHint are
      // examined.
      id = R.id.shimmerTop;
      View shimmerTop = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTop == null) {
        break missingId;
      }
      ShimmerLoansDetailsTopBinding binding_shimmerTop = ShimmerLoansDetailsTopBinding.bind(shimmerTop);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDetailsHint;
      TextView tvDetailsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsHint == null) {
        break missingId;
      }

      // Only after all seven lookups succeed is the root cast to ConstraintLayout, failing with
      // ClassCastException for any other root type.
      return new FragmentLoanDetailsBinding((ConstraintLayout) rootView, btnProceed, flButton,
          rvBanners, rvDetails, binding_shimmerTop, toolbar, tvDetailsHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
