/*
 * Gives typed access to the views of the fragment_installments_overview layout, whose root is a
 * CoordinatorLayout. The inflate overloads create the tree and delegate to bind. bind resolves
 * nine required ids beneath the root in a fixed order and constructs an instance only when all
 * nine are present. A returned binding therefore has no null fields, and a missing view aborts
 * with an exception naming the first absent id in lookup order.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;

public final class FragmentInstallmentsOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnEarlyRepayment;

  /**
   * Typed as MaterialButton, unlike btnEarlyRepayment, which is a plain Button; the view under
   * this id must be that type or a subclass.
   */
  @NonNull
  public final MaterialButton btnInstallmentAfter;

  @NonNull
  public final MaterialButton btnInstallmentBefore;

  @NonNull
  public final RecyclerView rvInstallments;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvRemainingBalance;

  /**
   * Only bind calls this, after each reference has been found, which is what makes the NonNull
   * annotations hold.
   */
  private FragmentInstallmentsOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button btnEarlyRepayment,
      @NonNull MaterialButton btnInstallmentAfter,
      @NonNull MaterialButton btnInstallmentBefore, @NonNull RecyclerView rvInstallments,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAvailableBalance,
      @NonNull TextView tvBalance, @NonNull TextView tvRemainingBalance) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnEarlyRepayment = btnEarlyRepayment;
    this.btnInstallmentAfter = btnInstallmentAfter;
    this.btnInstallmentBefore = btnInstallmentBefore;
    this.rvInstallments = rvInstallments;
    this.toolbar = toolbar;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvBalance = tvBalance;
    this.tvRemainingBalance = tvRemainingBalance;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallmentsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallmentsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching, when requested,
    // happens on the next lines, so bind receives that root and never the parent.
    View root = inflater.inflate(R.layout.fragment_installments_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallmentsOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnEarlyRepayment;
      Button btnEarlyRepayment = ViewBindings.findChildViewById(rootView, id);
      if (btnEarlyRepayment == null) {
        break missingId;
      }

      id = R.id.btnInstallmentAfter;
      MaterialButton btnInstallmentAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallmentAfter == null) {
        break missingId;
      }

      id = R.id.btnInstallmentBefore;
      MaterialButton btnInstallmentBefore = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallmentBefore == null) {
        break missingId;
      }

      id = R.id.rvInstallments;
      RecyclerView rvInstallments = ViewBindings.findChildViewById(rootView, id);
      if (rvInstallments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvRemainingBalance;
      TextView tvRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingBalance == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, even when every child
      // view was found.
      return new FragmentInstallmentsOverviewBinding((CoordinatorLayout) rootView, appBar,
          btnEarlyRepayment, btnInstallmentAfter, btnInstallmentBefore, rvInstallments, toolbar,
          tvAvailableBalance, tvBalance, tvRemainingBalance);
    }
    // Turns the numeric id into its resource name for the message; because this throws, no partly
    // built binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
