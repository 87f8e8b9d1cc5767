/*
 * Binds the fragment_prepare_emergency_cash layout, whose ConstraintLayout root holds an amount
 * description, a continue button, a toolbar and two included sections. Each included section is
 * found as a plain view and then passed to its own binding class, so the object exposes
 * LayoutAmountBinding and LayoutSourceBinding fields rather than views. inflate always goes
 * through bind, which checks the five ids in order and throws a NullPointerException naming the
 * first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentPrepareEmergencyCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountDescriptionTV;

  @NonNull
  public final Button continueButton;

  /**
   * Binding of the included section found under id layoutAmount, not the view itself; the
   * section's own views are reached through it.
   */
  @NonNull
  public final LayoutAmountBinding layoutAmount;

  @NonNull
  public final LayoutSourceBinding layoutSource;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Only bind calls this, after every lookup and both nested binds have succeeded.
   */
  private FragmentPrepareEmergencyCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountDescriptionTV, @NonNull Button continueButton,
      @NonNull LayoutAmountBinding layoutAmount, @NonNull LayoutSourceBinding layoutSource,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.amountDescriptionTV = amountDescriptionTV;
    this.continueButton = continueButton;
    this.layoutAmount = layoutAmount;
    this.layoutSource = layoutSource;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepareEmergencyCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepareEmergencyCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching, when asked for,
    // is the explicit addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prepare_emergency_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepareEmergencyCashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amountDescriptionTV;
      TextView amountDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (amountDescriptionTV == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      View layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }
      // Any exception from this nested bind stops the outer bind before layoutSource and
      // toolbarLayout are checked.
      LayoutAmountBinding binding_layoutAmount = LayoutAmountBinding.bind(layoutAmount);

      id = R.id.layoutSource;
      View layoutSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutSource == null) {
        break missingId;
      }
      LayoutSourceBinding binding_layoutSource = LayoutSourceBinding.bind(layoutSource);

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout to match getRoot's return type; a layout with another
      // root type fails here instead of reporting a missing view.
      return new FragmentPrepareEmergencyCashBinding((ConstraintLayout) rootView,
          amountDescriptionTV, continueButton, binding_layoutAmount, binding_layoutSource,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
