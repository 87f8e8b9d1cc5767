/*
 * Binds the views of the fragment_exchange_confirmation layout to typed fields, so callers can
 * reach them without looking each one up. Each inflate overload turns the layout into a view tree
 * and hands its root to bind. bind finds all twenty named views below that root and passes them,
 * with the root, to the private constructor. The resulting object only holds references to views
 * in that tree. getRoot returns the LinearLayout at the top, which is the view a host puts on
 * screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

/**
 * Instances can be made only through bind, because the constructor is private. Every field is
 * final and is set once.
 */
public final class FragmentExchangeConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountToBeCreditedTitle;

  @NonNull
  public final TextView amountToBeCreditedValue;

  /**
   * Field names are camelCase forms of the layout ids, and the ids mix styles. commisionTitle
   * comes from R.id.commision_title, while commisionValue comes from R.id.commisionValue, so
   * search the layout by id rather than by field name.
   */
  @NonNull
  public final TextView commisionTitle;

  @NonNull
  public final TextView commisionValue;

  @NonNull
  public final LinearLayout commissionLayout;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView fromAccount;

  @NonNull
  public final ImageView fromAccountAva;

  @NonNull
  public final TextView fromIbanTitle;

  @NonNull
  public final TextView fromIbanValue;

  @NonNull
  public final TextView fromNameBalanceValue;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView toAccount;

  @NonNull
  public final ImageView toAccountAva;

  @NonNull
  public final TextView toIbanTitle;

  @NonNull
  public final TextView toIbanValue;

  @NonNull
  public final TextView toNameBalanceValue;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView writeOffAmountValue;

  /**
   * Stores the views exactly as bind found them. The argument order must match the call at the end
   * of bind, and because most parameters are TextView, a swapped pair would still compile.
   */
  private FragmentExchangeConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountToBeCreditedTitle, @NonNull TextView amountToBeCreditedValue,
      @NonNull TextView commisionTitle, @NonNull TextView commisionValue,
      @NonNull LinearLayout commissionLayout, @NonNull Button confirm, @NonNull TextView from,
      @NonNull TextView fromAccount, @NonNull ImageView fromAccountAva,
      @NonNull TextView fromIbanTitle, @NonNull TextView fromIbanValue,
      @NonNull TextView fromNameBalanceValue, @NonNull TextView to, @NonNull TextView toAccount,
      @NonNull ImageView toAccountAva, @NonNull TextView toIbanTitle,
      @NonNull TextView toIbanValue, @NonNull TextView toNameBalanceValue,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView writeOffAmountValue) {
    this.rootView = rootView;
    this.amountToBeCreditedTitle = amountToBeCreditedTitle;
    this.amountToBeCreditedValue = amountToBeCreditedValue;
    this.commisionTitle = commisionTitle;
    this.commisionValue = commisionValue;
    this.commissionLayout = commissionLayout;
    this.confirm = confirm;
    this.from = from;
    this.fromAccount = fromAccount;
    this.fromAccountAva = fromAccountAva;
    this.fromIbanTitle = fromIbanTitle;
    this.fromIbanValue = fromIbanValue;
    this.fromNameBalanceValue = fromNameBalanceValue;
    this.to = to;
    this.toAccount = toAccount;
    this.toAccountAva = toAccountAva;
    this.toIbanTitle = toIbanTitle;
    this.toIbanValue = toIbanValue;
    this.toNameBalanceValue = toNameBalanceValue;
    this.toolbarLayout = toolbarLayout;
    this.writeOffAmountValue = writeOffAmountValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from. The layout_ attributes
    // on the XML root are therefore not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent. The parent, when given, still supplies the layout params, and attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.fragment_exchange_confirmation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so only one missing view is
    // reported even if several are absent.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that
      // failed.
      id = R.id.amount_to_be_credited_title;
      TextView amountToBeCreditedTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountToBeCreditedTitle == null) {
        break missingId;
      }

      id = R.id.amountToBeCreditedValue;
      TextView amountToBeCreditedValue = ViewBindings.findChildViewById(rootView, id);
      if (amountToBeCreditedValue == null) {
        break missingId;
      }

      id = R.id.commision_title;
      TextView commisionTitle = ViewBindings.findChildViewById(rootView, id);
      if (commisionTitle == null) {
        break missingId;
      }

      id = R.id.commisionValue;
      TextView commisionValue = ViewBindings.findChildViewById(rootView, id);
      if (commisionValue == null) {
        break missingId;
      }

      id = R.id.commissionLayout;
      LinearLayout commissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commissionLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.fromAccount;
      TextView fromAccount = ViewBindings.findChildViewById(rootView, id);
      if (fromAccount == null) {
        break missingId;
      }

      id = R.id.fromAccountAva;
      ImageView fromAccountAva = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountAva == null) {
        break missingId;
      }

      id = R.id.from_iban_title;
      TextView fromIbanTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromIbanTitle == null) {
        break missingId;
      }

      id = R.id.fromIbanValue;
      TextView fromIbanValue = ViewBindings.findChildViewById(rootView, id);
      if (fromIbanValue == null) {
        break missingId;
      }

      id = R.id.fromNameBalanceValue;
      TextView fromNameBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (fromNameBalanceValue == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.toAccount;
      TextView toAccount = ViewBindings.findChildViewById(rootView, id);
      if (toAccount == null) {
        break missingId;
      }

      id = R.id.toAccountAva;
      ImageView toAccountAva = ViewBindings.findChildViewById(rootView, id);
      if (toAccountAva == null) {
        break missingId;
      }

      id = R.id.to_iban_title;
      TextView toIbanTitle = ViewBindings.findChildViewById(rootView, id);
      if (toIbanTitle == null) {
        break missingId;
      }

      id = R.id.toIbanValue;
      TextView toIbanValue = ViewBindings.findChildViewById(rootView, id);
      if (toIbanValue == null) {
        break missingId;
      }

      id = R.id.toNameBalanceValue;
      TextView toNameBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (toNameBalanceValue == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.writeOffAmountValue;
      TextView writeOffAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (writeOffAmountValue == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. Any other view type throws
      // ClassCastException here, and only after all twenty lookups have passed.
      return new FragmentExchangeConfirmationBinding((LinearLayout) rootView,
          amountToBeCreditedTitle, amountToBeCreditedValue, commisionTitle, commisionValue,
          commissionLayout, confirm, from, fromAccount, fromAccountAva, fromIbanTitle,
          fromIbanValue, fromNameBalanceValue, to, toAccount, toAccountAva, toIbanTitle,
          toIbanValue, toNameBalanceValue, toolbarLayout, writeOffAmountValue);
    }
    // Reached only through break. Converts the numeric id into its package:type/name form for the
    // message, e.g. kz.calsavo.app:id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if only commisionValue is absent, the first four lookups succeed and the block
    // breaks with id equal to R.id.commisionValue. The message then ends in
    // kz.calsavo.app:id/commisionValue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
