/*
 * Binds the full-repayment layout, whose LinearLayout root holds a next button and a RecyclerView.
 * inflate creates the tree and defers to bind, which resolves both views and throws before
 * construction if either is missing, so nextBtn and rvFullRepayment are never null on a built
 * binding.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentFullRepaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final RecyclerView rvFullRepayment;

  private FragmentFullRepaymentBinding(@NonNull LinearLayout rootView, @NonNull Button nextBtn,
      @NonNull RecyclerView rvFullRepayment) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.rvFullRepayment = rvFullRepayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent, which leaves the root detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentFullRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_full_repayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullRepaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // nextBtn is checked before rvFullRepayment, so if both are missing the message names
      // nextBtn.
      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.rvFullRepayment;
      RecyclerView rvFullRepayment = ViewBindings.findChildViewById(rootView, id);
      if (rvFullRepayment == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the LinearLayout cast throws ClassCastException
      // if the layout's root type changes.
      return new FragmentFullRepaymentBinding((LinearLayout) rootView, nextBtn, rvFullRepayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
