/*
 * Binds the fragment_loan_debt_cert_details layout: three TextViews, a RecyclerView and a
 * MaterialToolbar under a ConstraintLayout root. The inflate overloads inflate that layout and
 * hand its root to bind. bind resolves the five views in a fixed order and either returns a fully
 * populated holder or throws for the first one that is absent. Fields are public and final, so
 * callers read them directly after one successful bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentLoanDebtCertDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView certTitle;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final RecyclerView detailsRv;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after confirming that each argument was found, which is why every
   * parameter can be marked NonNull.
   */
  private FragmentLoanDebtCertDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView certTitle, @NonNull TextView comment, @NonNull TextView commentTitle,
      @NonNull RecyclerView detailsRv, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.certTitle = certTitle;
    this.comment = comment;
    this.commentTitle = commentTitle;
    this.detailsRv = detailsRv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoanDebtCertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no container, no layout params come from
    // one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoanDebtCertDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loan_debt_cert_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanDebtCertDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If certTitle is present but comment is missing, the break leaves id set to R.id.comment, and
    // commentTitle, detailsRv and toolbar are never looked up.
    missingId: {
      id = R.id.certTitle;
      TextView certTitle = ViewBindings.findChildViewById(rootView, id);
      if (certTitle == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentTitle;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.detailsRv;
      RecyclerView detailsRv = ViewBindings.findChildViewById(rootView, id);
      if (detailsRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLoanDebtCertDetailsBinding((ConstraintLayout) rootView, certTitle, comment,
          commentTitle, detailsRv, toolbar);
    }
    // The message joins the fixed prefix with the resolved name, so a missing toolbar gives text
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
