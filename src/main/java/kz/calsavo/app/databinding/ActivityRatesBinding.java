/*
 * Binds the activity_rates layout, a ConstraintLayout root with a RecyclerView, a MaterialToolbar
 * and two included sub-layouts. For each include, bind finds the container view by ID and wraps it
 * in that layout's own binding class, so errorContainer and rateButton expose nested bindings
 * rather than plain views. Lookups run in a fixed order and stop at the first missing ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class ActivityRatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View; its views are reached through its own fields.
   */
  @NonNull
  public final LayoutErrorSomethingWentWrongBinding errorContainer;

  @NonNull
  public final ItemRateButtonNewBinding rateButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private ActivityRatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorSomethingWentWrongBinding errorContainer,
      @NonNull ItemRateButtonNewBinding rateButton, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.rateButton = rateButton;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorContainer;
      // Looked up as a plain View because its typed form comes from the included layout's binding,
      // made just below.
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The nested bind runs before later IDs are checked, so it executes even if rateButton,
      // recyclerView or toolbarLayout turn out to be missing.
      LayoutErrorSomethingWentWrongBinding binding_errorContainer = LayoutErrorSomethingWentWrongBinding.bind(errorContainer);

      id = R.id.rateButton;
      View rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }
      ItemRateButtonNewBinding binding_rateButton = ItemRateButtonNewBinding.bind(rateButton);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityRatesBinding((ConstraintLayout) rootView, binding_errorContainer,
          binding_rateButton, recyclerView, toolbarLayout);
    }
    // id holds the last ID tried, for example R.id.recyclerView if the first two lookups succeeded
    // and the third returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
