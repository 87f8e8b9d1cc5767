/*
 * Inflates the fragment_agreement_service layout and exposes eight required descendants as public
 * final fields, among them a nested ConstraintLayout, a RecyclerView and a TextInputLayout with
 * its TextInputEditText. Either inflate overload hands the new hierarchy to bind. bind looks the
 * ids up one by one and stops at the first missing one with a NullPointerException that names it.
 * The binding only locates views and sets no text, listeners or adapters, so all behavior belongs
 * to the code holding the instance.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentAgreementServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountLabel;

  /**
   * amountLayer is a second ConstraintLayout found beneath the root, separate from rootView, which
   * is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout amountLayer;

  @NonNull
  public final Button pay;

  /**
   * Only located here; this class attaches no adapter or layout manager, so the caller must set
   * them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText tengeAmount;

  @NonNull
  public final TextInputLayout tengeInput;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentAgreementServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull TextView amountLabel,
      @NonNull ConstraintLayout amountLayer, @NonNull Button pay,
      @NonNull RecyclerView recyclerView, @NonNull TextInputEditText tengeAmount,
      @NonNull TextInputLayout tengeInput, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountLabel = amountLabel;
    this.amountLayer = amountLayer;
    this.pay = pay;
    this.recyclerView = recyclerView;
    this.tengeAmount = tengeAmount;
    this.tengeInput = tengeInput;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent, while parent
    // still lends its layout params. With attachToParent true the parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_agreement_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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

      id = R.id.tengeAmount;
      // findChildViewById is generic, so a view with this id that is not a TextInputEditText fails
      // with ClassCastException at this assignment, before the null check.
      TextInputEditText tengeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tengeAmount == null) {
        break missingId;
      }

      id = R.id.tengeInput;
      TextInputLayout tengeInput = ViewBindings.findChildViewById(rootView, id);
      if (tengeInput == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor. amount and amountLabel are both TextView, so
      // swapping them would compile and bind the wrong fields.
      return new FragmentAgreementServiceBinding((ConstraintLayout) rootView, amount, amountLabel,
          amountLayer, pay, recyclerView, tengeAmount, tengeInput, toolbarLayout);
    }
    // id is whichever check broke out of the block, e.g. R.id.pay when amount, amountLabel and
    // amountLayer were found but pay was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
