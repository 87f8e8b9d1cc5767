/*
 * Binds the fragment_make_loan_payment layout, under a ConstraintLayout root, to typed fields.
 * bind looks up six ids in order. Two of them are passed to
 * LayoutMakeLoanPaymentSourceBinding.bind, giving two separate nested bindings of the same type,
 * while the rest are kept as views. The binding is built only once every lookup succeeds, and the
 * first missing id is reported in a NullPointerException.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InputLayoutView;
import kz.calsavo.app.ui.forte_ui_kit.CustomCard;

public final class FragmentMakeLoanPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayoutView amountEditText;

  /**
   * layoutDestination and layoutDestinationLoan share a binding class but wrap different child
   * views, so each has to be filled in on its own.
   */
  @NonNull
  public final LayoutMakeLoanPaymentSourceBinding layoutDestination;

  @NonNull
  public final LayoutMakeLoanPaymentSourceBinding layoutDestinationLoan;

  /**
   * layoutSource is kept as a CustomCard view, not a nested binding, unlike the two destination
   * fields.
   */
  @NonNull
  public final CustomCard layoutSource;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button transferButton;

  private FragmentMakeLoanPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayoutView amountEditText,
      @NonNull LayoutMakeLoanPaymentSourceBinding layoutDestination,
      @NonNull LayoutMakeLoanPaymentSourceBinding layoutDestinationLoan,
      @NonNull CustomCard layoutSource, @NonNull MaterialToolbar toolbar,
      @NonNull Button transferButton) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.layoutDestination = layoutDestination;
    this.layoutDestinationLoan = layoutDestinationLoan;
    this.layoutSource = layoutSource;
    this.toolbar = toolbar;
    this.transferButton = transferButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeLoanPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeLoanPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached and attaches it afterwards only on request; attaching with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_make_loan_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeLoanPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    View view;
    // view is reused for both nested lookups; the first nested binding is created before the
    // second lookup overwrites it.
    int id;
    missingId: {
      id = R.id.amountEditText;
      InputLayoutView amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.layoutDestination;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate as they are rather than through this method's
      // missing-view message.
      LayoutMakeLoanPaymentSourceBinding layoutDestination = LayoutMakeLoanPaymentSourceBinding.bind(view);

      id = R.id.layoutDestinationLoan;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // Built from the same binding class as layoutDestination, so this field gets its own
      // instance over a different view.
      LayoutMakeLoanPaymentSourceBinding layoutDestinationLoan = LayoutMakeLoanPaymentSourceBinding.bind(view);

      id = R.id.layoutSource;
      CustomCard layoutSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutSource == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transferButton;
      Button transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed; any other root
      // type throws a ClassCastException here.
      return new FragmentMakeLoanPaymentBinding((ConstraintLayout) rootView, amountEditText,
          layoutDestination, layoutDestinationLoan, layoutSource, toolbar, transferButton);
    }
    // Reached only through a break, so id is the lookup that failed. For example, if the first
    // four ids are found and toolbar is not, the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
