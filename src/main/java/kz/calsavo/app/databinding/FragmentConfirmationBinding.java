/*
 * Holds typed references to twenty-one views of the fragment_confirmation layout under a
 * ConstraintLayout root: text and image views, a button, two plain dividers, eleven LinearLayouts
 * and a toolbar. Both inflate overloads pass the inflated root to bind, which looks up every ID in
 * alphabetical order of the field names and throws with the resource name of the first missing
 * one. The binding only holds references and changes no view's visibility or content.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentConfirmationBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * accountForDebiting and cardForDebiting are TextViews, while accountImage and cardAccountImage
   * are ImageViews; the declared type decides which widget methods callers can use without a
   * further cast.
   */
  @NonNull
  public final TextView accountForDebiting;

  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final ImageView cardAccountImage;

  @NonNull
  public final TextView cardForDebiting;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView confirmationTerms;

  /**
   * Typed as plain View, so divider and dividerAmount expose only View methods such as
   * setVisibility.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerAmount;

  /**
   * The eleven LinearLayout fields, from layoutAccount through requestedAmountLayout, are bound
   * only as containers; the binding holds no references to their children, which must be reached
   * through the containers or their own IDs.
   */
  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutAccountNumber;

  @NonNull
  public final LinearLayout layoutAgreementNumber;

  @NonNull
  public final LinearLayout layoutCardAccount;

  @NonNull
  public final LinearLayout layoutCardAccountNumber;

  @NonNull
  public final LinearLayout layoutCreditAmount;

  @NonNull
  public final LinearLayout layoutCreditAmountByPercent;

  @NonNull
  public final LinearLayout layoutNextPayment;

  @NonNull
  public final LinearLayout layoutPaid;

  @NonNull
  public final LinearLayout layoutReminder;

  @NonNull
  public final LinearLayout requestedAmountLayout;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Takes the root plus twenty-one views in the same order that bind finds them. Many neighbouring
   * parameters share a type, such as the eleven LinearLayouts, so swapping two arguments still
   * compiles yet binds fields to the wrong views.
   */
  private FragmentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountForDebiting, @NonNull ImageView accountImage,
      @NonNull TextView amountTextView, @NonNull ImageView cardAccountImage,
      @NonNull TextView cardForDebiting, @NonNull Button confirm,
      @NonNull TextView confirmationTerms, @NonNull View divider, @NonNull View dividerAmount,
      @NonNull LinearLayout layoutAccount, @NonNull LinearLayout layoutAccountNumber,
      @NonNull LinearLayout layoutAgreementNumber, @NonNull LinearLayout layoutCardAccount,
      @NonNull LinearLayout layoutCardAccountNumber, @NonNull LinearLayout layoutCreditAmount,
      @NonNull LinearLayout layoutCreditAmountByPercent, @NonNull LinearLayout layoutNextPayment,
      @NonNull LinearLayout layoutPaid, @NonNull LinearLayout layoutReminder,
      @NonNull LinearLayout requestedAmountLayout, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.accountForDebiting = accountForDebiting;
    this.accountImage = accountImage;
    this.amountTextView = amountTextView;
    this.cardAccountImage = cardAccountImage;
    this.cardForDebiting = cardForDebiting;
    this.confirm = confirm;
    this.confirmationTerms = confirmationTerms;
    this.divider = divider;
    this.dividerAmount = dividerAmount;
    this.layoutAccount = layoutAccount;
    this.layoutAccountNumber = layoutAccountNumber;
    this.layoutAgreementNumber = layoutAgreementNumber;
    this.layoutCardAccount = layoutCardAccount;
    this.layoutCardAccountNumber = layoutCardAccountNumber;
    this.layoutCreditAmount = layoutCreditAmount;
    this.layoutCreditAmountByPercent = layoutCreditAmountByPercent;
    this.layoutNextPayment = layoutNextPayment;
    this.layoutPaid = layoutPaid;
    this.layoutReminder = layoutReminder;
    this.requestedAmountLayout = requestedAmountLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is a ConstraintLayout with all twenty-one IDs among its descendants.
   */
  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountForDebiting;
      // findChildViewById returns a generic type, so this assignment casts to TextView; a view
      // that has this ID but an incompatible class throws ClassCastException here instead of
      // reaching the missing-view message.
      TextView accountForDebiting = ViewBindings.findChildViewById(rootView, id);
      if (accountForDebiting == null) {
        break missingId;
      }

      id = R.id.accountImage;
      ImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.cardAccountImage;
      ImageView cardAccountImage = ViewBindings.findChildViewById(rootView, id);
      if (cardAccountImage == null) {
        break missingId;
      }

      id = R.id.cardForDebiting;
      TextView cardForDebiting = ViewBindings.findChildViewById(rootView, id);
      if (cardForDebiting == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmationTerms;
      TextView confirmationTerms = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTerms == null) {
        break missingId;
      }

      id = R.id.divider;
      // Being typed View, this lookup cannot fail the cast; it fails only when no view with
      // R.id.divider exists.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerAmount;
      View dividerAmount = ViewBindings.findChildViewById(rootView, id);
      if (dividerAmount == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layoutAccountNumber;
      LinearLayout layoutAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountNumber == null) {
        break missingId;
      }

      id = R.id.layoutAgreementNumber;
      LinearLayout layoutAgreementNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgreementNumber == null) {
        break missingId;
      }

      id = R.id.layoutCardAccount;
      LinearLayout layoutCardAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardAccount == null) {
        break missingId;
      }

      id = R.id.layoutCardAccountNumber;
      LinearLayout layoutCardAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardAccountNumber == null) {
        break missingId;
      }

      id = R.id.layoutCreditAmount;
      LinearLayout layoutCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditAmount == null) {
        break missingId;
      }

      id = R.id.layoutCreditAmountByPercent;
      LinearLayout layoutCreditAmountByPercent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditAmountByPercent == null) {
        break missingId;
      }

      id = R.id.layoutNextPayment;
      LinearLayout layoutNextPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextPayment == null) {
        break missingId;
      }

      id = R.id.layoutPaid;
      LinearLayout layoutPaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaid == null) {
        break missingId;
      }

      id = R.id.layoutReminder;
      LinearLayout layoutReminder = ViewBindings.findChildViewById(rootView, id);
      if (layoutReminder == null) {
        break missingId;
      }

      id = R.id.requestedAmountLayout;
      LinearLayout requestedAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestedAmountLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; reached only when none of the
      // twenty-one lookups broke out.
      return new FragmentConfirmationBinding((ConstraintLayout) rootView, accountForDebiting,
          accountImage, amountTextView, cardAccountImage, cardForDebiting, confirm,
          confirmationTerms, divider, dividerAmount, layoutAccount, layoutAccountNumber,
          layoutAgreementNumber, layoutCardAccount, layoutCardAccountNumber, layoutCreditAmount,
          layoutCreditAmountByPercent, layoutNextPayment, layoutPaid, layoutReminder,
          requestedAmountLayout, toolbarLayout);
    }
    // Example: if layoutPaid is missing, the seventeen lookups before it pass, id holds
    // R.id.layoutPaid, and the message ends with id/layoutPaid; layoutReminder and the views after
    // it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
