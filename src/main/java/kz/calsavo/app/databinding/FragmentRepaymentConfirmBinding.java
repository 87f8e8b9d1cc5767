/*
 * Maps the fragment_repayment_confirm layout onto typed references, so callers reach each of its
 * views through a field instead of repeated id lookups. Either inflate overload builds the view
 * tree from that layout and hands its root to bind. bind finds every required view by id and then
 * calls the private constructor; it can also be called directly on a tree that was inflated
 * elsewhere. All references live in final fields that are set once in the constructor, and getRoot
 * returns the outer ConstraintLayout. If any required view is absent, bind throws instead of
 * returning a partial object.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

/**
 * Instances come only from bind, so each view reference stored here has already passed bind's null
 * check.
 */
public final class FragmentRepaymentConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the passed view to ConstraintLayout
   * before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView contractNumberLabel;

  @NonNull
  public final TextView contractNumberTextView;

  @NonNull
  public final TextView destinationAccountLabel;

  @NonNull
  public final TextView destinationAccountNumberLabel;

  @NonNull
  public final TextView destinationAccountNumberTextView;

  @NonNull
  public final TextView destinationAccountTextView;

  @NonNull
  public final TextView destinationLabel;

  @NonNull
  public final ImageView destinationProductIcon;

  /**
   * Holds a nested binding rather than a raw View: bind wraps the view found under email_divider
   * with ItemDividerBinding.bind and stores the result here.
   */
  @NonNull
  public final ItemDividerBinding emailDivider;

  @NonNull
  public final TextView fullNameLabel;

  @NonNull
  public final TextView fullNameTextView;

  /**
   * Nested binding for the view found under repayment_amount_divider, built the same way as
   * emailDivider.
   */
  @NonNull
  public final ItemDividerBinding repaymentAmountDivider;

  @NonNull
  public final TextView repaymentAmountLabel;

  @NonNull
  public final TextView repaymentAmountTextView;

  @NonNull
  public final TextView repaymentTerms;

  @NonNull
  public final CheckBox repaymentTermsCheckBox;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sourceAccountLabel;

  @NonNull
  public final TextView sourceAccountNumberLabel;

  @NonNull
  public final TextView sourceAccountNumberTextView;

  @NonNull
  public final TextView sourceAccountTextView;

  @NonNull
  public final TextView sourceLabel;

  @NonNull
  public final ImageView sourceProductIcon;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private, so bind is the only caller; it stores the references in the order bind collects them
   * and performs no checks of its own.
   */
  private FragmentRepaymentConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView amountTextView, @NonNull Button confirmButton,
      @NonNull TextView contractNumberLabel, @NonNull TextView contractNumberTextView,
      @NonNull TextView destinationAccountLabel, @NonNull TextView destinationAccountNumberLabel,
      @NonNull TextView destinationAccountNumberTextView, @NonNull TextView destinationAccountTextView,
      @NonNull TextView destinationLabel, @NonNull ImageView destinationProductIcon,
      @NonNull ItemDividerBinding emailDivider, @NonNull TextView fullNameLabel,
      @NonNull TextView fullNameTextView, @NonNull ItemDividerBinding repaymentAmountDivider,
      @NonNull TextView repaymentAmountLabel, @NonNull TextView repaymentAmountTextView,
      @NonNull TextView repaymentTerms, @NonNull CheckBox repaymentTermsCheckBox,
      @NonNull ScrollView scrollView, @NonNull TextView sourceAccountLabel,
      @NonNull TextView sourceAccountNumberLabel, @NonNull TextView sourceAccountNumberTextView,
      @NonNull TextView sourceAccountTextView, @NonNull TextView sourceLabel,
      @NonNull ImageView sourceProductIcon, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountTextView = amountTextView;
    this.confirmButton = confirmButton;
    this.contractNumberLabel = contractNumberLabel;
    this.contractNumberTextView = contractNumberTextView;
    this.destinationAccountLabel = destinationAccountLabel;
    this.destinationAccountNumberLabel = destinationAccountNumberLabel;
    this.destinationAccountNumberTextView = destinationAccountNumberTextView;
    this.destinationAccountTextView = destinationAccountTextView;
    this.destinationLabel = destinationLabel;
    this.destinationProductIcon = destinationProductIcon;
    this.emailDivider = emailDivider;
    this.fullNameLabel = fullNameLabel;
    this.fullNameTextView = fullNameTextView;
    this.repaymentAmountDivider = repaymentAmountDivider;
    this.repaymentAmountLabel = repaymentAmountLabel;
    this.repaymentAmountTextView = repaymentAmountTextView;
    this.repaymentTerms = repaymentTerms;
    this.repaymentTermsCheckBox = repaymentTermsCheckBox;
    this.scrollView = scrollView;
    this.sourceAccountLabel = sourceAccountLabel;
    this.sourceAccountNumberLabel = sourceAccountNumberLabel;
    this.sourceAccountNumberTextView = sourceAccountNumberTextView;
    this.sourceAccountTextView = sourceAccountTextView;
    this.sourceLabel = sourceLabel;
    this.sourceProductIcon = sourceProductIcon;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the same root object on every call, typed as ConstraintLayout to match the cast made
   * in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and false; with no parent, the root
   * gets no layout params from a container.
   */
  @NonNull
  public static FragmentRepaymentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static FragmentRepaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent; a given
    // parent is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.fragment_repayment_confirm, parent, false);
    // Attaching by hand after inflation keeps root as the layout's own view, which bind expects to
    // be the ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from fragment_repayment_confirm. rootView itself must be a
   * ConstraintLayout, or the cast before the return throws ClassCastException.
   */
  @NonNull
  public static FragmentRepaymentConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw can still read the id of the failed lookup
    // after a break.
    int id;
    // Any break leaves this block and falls through to the throw; only the final return skips it.
    // Lookups run in the same order as the fields, so when several views are missing, the first
    // one in that order is reported.
    missingId: {
      // Each step stores the id before it searches, so a break leaves id naming the view that was
      // not found. findChildViewById searches rootView's descendants at any depth, not rootView
      // itself, and returns null when nothing carries the id.
      id = R.id.amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      // findChildViewById returns whatever type is requested, so a view with this id that is not a
      // Button fails with ClassCastException here rather than at the null check.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contract_number_label;
      TextView contractNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (contractNumberLabel == null) {
        break missingId;
      }

      id = R.id.contractNumberTextView;
      TextView contractNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (contractNumberTextView == null) {
        break missingId;
      }

      id = R.id.destination_account_label;
      TextView destinationAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (destinationAccountLabel == null) {
        break missingId;
      }

      id = R.id.destination_account_number_label;
      TextView destinationAccountNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (destinationAccountNumberLabel == null) {
        break missingId;
      }

      id = R.id.destinationAccountNumberTextView;
      TextView destinationAccountNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationAccountNumberTextView == null) {
        break missingId;
      }

      id = R.id.destinationAccountTextView;
      TextView destinationAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationAccountTextView == null) {
        break missingId;
      }

      id = R.id.destination_label;
      TextView destinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (destinationLabel == null) {
        break missingId;
      }

      id = R.id.destinationProductIcon;
      ImageView destinationProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationProductIcon == null) {
        break missingId;
      }

      // The divider is fetched as a plain View because only its presence is checked at this point;
      // its typed wrapper is built right after.
      id = R.id.email_divider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }
      ItemDividerBinding binding_emailDivider = ItemDividerBinding.bind(emailDivider);

      id = R.id.full_name_label;
      TextView fullNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLabel == null) {
        break missingId;
      }

      id = R.id.fullNameTextView;
      TextView fullNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextView == null) {
        break missingId;
      }

      id = R.id.repayment_amount_divider;
      View repaymentAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (repaymentAmountDivider == null) {
        break missingId;
      }
      ItemDividerBinding binding_repaymentAmountDivider = ItemDividerBinding.bind(repaymentAmountDivider);

      id = R.id.repayment_amount_label;
      TextView repaymentAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (repaymentAmountLabel == null) {
        break missingId;
      }

      id = R.id.repaymentAmountTextView;
      TextView repaymentAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (repaymentAmountTextView == null) {
        break missingId;
      }

      id = R.id.repayment_terms;
      TextView repaymentTerms = ViewBindings.findChildViewById(rootView, id);
      if (repaymentTerms == null) {
        break missingId;
      }

      id = R.id.repaymentTermsCheckBox;
      // If several descendants share this id, the first one met in child order is the one bound.
      CheckBox repaymentTermsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (repaymentTermsCheckBox == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.source_account_label;
      TextView sourceAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (sourceAccountLabel == null) {
        break missingId;
      }

      id = R.id.source_account_number_label;
      TextView sourceAccountNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (sourceAccountNumberLabel == null) {
        break missingId;
      }

      id = R.id.sourceAccountNumberTextView;
      TextView sourceAccountNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (sourceAccountNumberTextView == null) {
        break missingId;
      }

      id = R.id.sourceAccountTextView;
      TextView sourceAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (sourceAccountTextView == null) {
        break missingId;
      }

      id = R.id.source_label;
      TextView sourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (sourceLabel == null) {
        break missingId;
      }

      id = R.id.sourceProductIcon;
      ImageView sourceProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceProductIcon == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the two dividers are passed as their nested
      // bindings, not as the raw views.
      return new FragmentRepaymentConfirmBinding((ConstraintLayout) rootView, amountLabel,
          amountTextView, confirmButton, contractNumberLabel, contractNumberTextView,
          destinationAccountLabel, destinationAccountNumberLabel, destinationAccountNumberTextView,
          destinationAccountTextView, destinationLabel, destinationProductIcon,
          binding_emailDivider, fullNameLabel, fullNameTextView, binding_repaymentAmountDivider,
          repaymentAmountLabel, repaymentAmountTextView, repaymentTerms, repaymentTermsCheckBox,
          scrollView, sourceAccountLabel, sourceAccountNumberLabel, sourceAccountNumberTextView,
          sourceAccountTextView, sourceLabel, sourceProductIcon, toolbarLayout);
    }
    // Worked case: if confirmButton is absent, the break happens while id equals
    // R.id.confirmButton, and getResourceName turns that id into a string of the form
    // package:id/confirmButton, which is appended to the prefix. Every missing view produces the
    // same exception type, so only the message tells the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
