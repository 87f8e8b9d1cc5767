/*
 * Binds the fragment_service_aviabilet layout to six required views under a ConstraintLayout root.
 * These are two TextViews, a nested ConstraintLayout, a pay button, a RecyclerView and a toolbar.
 * inflate builds the tree and delegates to bind. bind resolves the ids in alphabetical order and
 * constructs the binding only when all six are found. Otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentServiceAviabiletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountLabel;

  /**
   * A nested ConstraintLayout distinct from the root; it is found by id like any other child.
   */
  @NonNull
  public final ConstraintLayout amountLayer;

  @NonNull
  public final Button pay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentServiceAviabiletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull TextView amountLabel,
      @NonNull ConstraintLayout amountLayer, @NonNull Button pay,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountLabel = amountLabel;
    this.amountLayer = amountLayer;
    this.pay = pay;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceAviabiletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceAviabiletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, and a non-null parent still sets
    // layout params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_service_aviabilet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: the root is a ConstraintLayout containing every id. The first absent one in
   * alphabetical order determines the reported id.
   */
  @NonNull
  public static FragmentServiceAviabiletBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountLayer;
      ConstraintLayout amountLayer = ViewBindings.findChildViewById(rootView, id);
      if (amountLayer == null) {
        break missingId;
      }

      id = R.id.pay;
      Button pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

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

      // The root cast throws ClassCastException if the layout's root is of another type.
      return new FragmentServiceAviabiletBinding((ConstraintLayout) rootView, amount, amountLabel,
          amountLayer, pay, recyclerView, toolbarLayout);
    }
    // Example: amount and amountLabel are found but amountLayer is missing. Then id holds
    // R.id.amountLayer, and pay, recyclerView and toolbarLayout are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
