/*
 * Holds typed references to five views of the fragment_confirm_loans_and_installments layout under
 * a ConstraintLayout root: two buttons, a LinearLayout, a RecyclerView and a toolbar. Inflation
 * always ends in bind, which resolves the five IDs in order and either returns a fully populated
 * binding or throws with the resource name of the first absent view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentConfirmLoansAndInstallmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  /**
   * Found by its own ID like every other field; bind does not check that btnPrimary or
   * btnSecondary actually sit inside this layout.
   */
  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentConfirmLoansAndInstallmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrimary, @NonNull Button btnSecondary, @NonNull LinearLayout llButtons,
      @NonNull RecyclerView rvContent, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.llButtons = llButtons;
    this.rvContent = rvContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmLoansAndInstallmentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so root is the layout's own root in both branches; when
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static FragmentConfirmLoansAndInstallmentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_loans_and_installments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmLoansAndInstallmentsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if both buttons are missing the error names btnPrimary and
      // btnSecondary is never looked up.
      id = R.id.btnPrimary;
      Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentConfirmLoansAndInstallmentsBinding((ConstraintLayout) rootView, btnPrimary,
          btnSecondary, llButtons, rvContent, toolbar);
    }
    // Example: with only toolbar missing, four lookups succeed, id is left as R.id.toolbar, and
    // the message ends with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
