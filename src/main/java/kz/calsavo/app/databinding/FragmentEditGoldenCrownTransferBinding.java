/*
 * Wraps the inflated fragment_edit_golden_crown_transfer layout so callers get typed references to
 * its toolbar, labels, buttons, destination list and amount group, plus four nested sub-layout
 * bindings. Both inflate overloads lead into bind. bind looks up each view by its R.id constant in
 * a fixed order and builds the object only after every lookup has succeeded. The first view it
 * cannot find stops binding with a NullPointerException naming that id, so a layout edit that
 * drops or renames a view fails when the layout is bound rather than when the view is first used.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

/**
 * Holds one reference per required view; every field is final and set once by the private
 * constructor, so instances can only come from bind.
 */
public final class FragmentEditGoldenCrownTransferBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the wrapper returned by GoldenCrownAgreementLayoutBinding.bind rather than the raw
   * included view; amountLayout, calculationLayout and sourceLayout are built the same way.
   */
  @NonNull
  public final GoldenCrownAgreementLayoutBinding agreementLayout;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view the layout lists
   * as its members.
   */
  @NonNull
  public final Group amountGroup;

  @NonNull
  public final GoldenCrownAmountLayoutBinding amountLayout;

  @NonNull
  public final Button btnCalculate;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final GoldenCrownCalculationsLayoutBinding calculationLayout;

  @NonNull
  public final RecyclerView rvDestinationDetails;

  @NonNull
  public final ItemSourceDefaultBinding sourceLayout;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvSource;

  private FragmentEditGoldenCrownTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoldenCrownAgreementLayoutBinding agreementLayout, @NonNull Group amountGroup,
      @NonNull GoldenCrownAmountLayoutBinding amountLayout, @NonNull Button btnCalculate,
      @NonNull Button btnTransfer, @NonNull GoldenCrownCalculationsLayoutBinding calculationLayout,
      @NonNull RecyclerView rvDestinationDetails, @NonNull ItemSourceDefaultBinding sourceLayout,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView tvAmount,
      @NonNull TextView tvDestination, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.amountGroup = amountGroup;
    this.amountLayout = amountLayout;
    this.btnCalculate = btnCalculate;
    this.btnTransfer = btnTransfer;
    this.calculationLayout = calculationLayout;
    this.rvDestinationDetails = rvDestinationDetails;
    this.sourceLayout = sourceLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvAmount = tvAmount;
    this.tvDestination = tvDestination;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGoldenCrownTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGoldenCrownTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from
    // parent, and the code below decides whether to add the view; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_golden_crown_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGoldenCrownTransferBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out to the throw below and skips the constructor,
    // and id is reassigned before each lookup so it always names the view being checked.
    missingId: {
      id = R.id.agreementLayout;
      View agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's bind, and only the wrapper it returns is
      // kept.
      GoldenCrownAgreementLayoutBinding binding_agreementLayout = GoldenCrownAgreementLayoutBinding.bind(agreementLayout);

      id = R.id.amountGroup;
      Group amountGroup = ViewBindings.findChildViewById(rootView, id);
      if (amountGroup == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      View amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }
      GoldenCrownAmountLayoutBinding binding_amountLayout = GoldenCrownAmountLayoutBinding.bind(amountLayout);

      id = R.id.btnCalculate;
      Button btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.calculationLayout;
      View calculationLayout = ViewBindings.findChildViewById(rootView, id);
      if (calculationLayout == null) {
        break missingId;
      }
      GoldenCrownCalculationsLayoutBinding binding_calculationLayout = GoldenCrownCalculationsLayoutBinding.bind(calculationLayout);

      id = R.id.rvDestinationDetails;
      RecyclerView rvDestinationDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDestinationDetails == null) {
        break missingId;
      }

      id = R.id.sourceLayout;
      View sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }
      ItemSourceDefaultBinding binding_sourceLayout = ItemSourceDefaultBinding.bind(sourceLayout);

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views; the cast requires the
      // layout's root to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new FragmentEditGoldenCrownTransferBinding((ConstraintLayout) rootView,
          binding_agreementLayout, amountGroup, binding_amountLayout, btnCalculate, btnTransfer,
          binding_calculationLayout, rvDestinationDetails, binding_sourceLayout, toolbarLayout,
          tvAmount, tvDestination, tvSource);
    }
    // id always holds an R.id constant here, so this resolves to a full name such as
    // "kz.calsavo.app:id/btnTransfer" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported: if both btnCalculate and tvSource
    // are absent, the message names btnCalculate because the block stops there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
