/*
 * Wraps the fragment_add_card layout in an object whose final fields point straight at its views.
 * Both inflate overloads create the view tree and pass it to bind, as does a caller that already
 * has a root. bind looks up each required child by ID and stops at the first one it cannot find,
 * throwing an exception that names it. When every child is found, bind builds the object through
 * the private constructor. The object keeps no other state, and getRoot returns the
 * ConstraintLayout the children were found under.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import kz.calsavo.app.core.view.InputLayoutView;

public final class FragmentAddCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; bind
   * fills it by casting the incoming root view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardWithdrawCheckInfoLayout;

  @NonNull
  public final TextView cardWithdrawCheckInfoText;

  /**
   * This and the two other InputLayoutView fields, cvvInput and dateExpirationInput, plus
   * foreignCardNumberInput, share one type, so only the layout ID bind resolved each from tells
   * them apart.
   */
  @NonNull
  public final InputLayoutView cardholderNameInput;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final InputLayoutView cvvInput;

  @NonNull
  public final InputLayoutView dateExpirationInput;

  @NonNull
  public final InputLayoutView foreignCardNumberInput;

  @NonNull
  public final ImageView stepInfoIcon;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final WebView webView;

  /**
   * Private so that bind is the one way to get an instance; it stores its arguments as given, and
   * bind calls it only after all ten lookups have returned non-null.
   */
  private FragmentAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardWithdrawCheckInfoLayout,
      @NonNull TextView cardWithdrawCheckInfoText, @NonNull InputLayoutView cardholderNameInput,
      @NonNull Button continueButton, @NonNull InputLayoutView cvvInput,
      @NonNull InputLayoutView dateExpirationInput,
      @NonNull InputLayoutView foreignCardNumberInput, @NonNull ImageView stepInfoIcon,
      @NonNull MaterialToolbar toolbarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.cardWithdrawCheckInfoLayout = cardWithdrawCheckInfoLayout;
    this.cardWithdrawCheckInfoText = cardWithdrawCheckInfoText;
    this.cardholderNameInput = cardholderNameInput;
    this.continueButton = continueButton;
    this.cvvInput = cvvInput;
    this.dateExpirationInput = dateExpirationInput;
    this.foreignCardNumberInput = foreignCardNumberInput;
    this.stepInfoIcon = stepInfoIcon;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout parameters for, and
    // with attachToParent false the caller must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because with true the
    // inflater returns parent rather than the inflated view; parent is still passed so the root
    // gets layout parameters for it, and the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout that lacks a required ID fails here with the
    // same NullPointerException as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentAddCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump with break to the error code after it,
    // skipping the constructor; id always holds the ID of the lookup that just failed.
    missingId: {
      // Lookups run in field-name order, so when several views are absent only the first one in
      // this order is reported.
      id = R.id.card_withdraw_check_info_layout;
      LinearLayout cardWithdrawCheckInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardWithdrawCheckInfoLayout == null) {
        break missingId;
      }

      id = R.id.card_withdraw_check_info_text;
      TextView cardWithdrawCheckInfoText = ViewBindings.findChildViewById(rootView, id);
      if (cardWithdrawCheckInfoText == null) {
        break missingId;
      }

      id = R.id.cardholder_name_input;
      InputLayoutView cardholderNameInput = ViewBindings.findChildViewById(rootView, id);
      if (cardholderNameInput == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cvv_input;
      InputLayoutView cvvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvvInput == null) {
        break missingId;
      }

      id = R.id.date_expiration_input;
      InputLayoutView dateExpirationInput = ViewBindings.findChildViewById(rootView, id);
      if (dateExpirationInput == null) {
        break missingId;
      }

      id = R.id.foreign_card_number_input;
      InputLayoutView foreignCardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (foreignCardNumberInput == null) {
        break missingId;
      }

      id = R.id.step_info_icon;
      ImageView stepInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepInfoIcon == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast is reached only after all ten children exist; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentAddCardBinding((ConstraintLayout) rootView, cardWithdrawCheckInfoLayout,
          cardWithdrawCheckInfoText, cardholderNameInput, continueButton, cvvInput,
          dateExpirationInput, foreignCardNumberInput, stepInfoIcon, toolbarLayout, webView);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so an absent
    // continue_button is reported as kz.calsavo.app:id/continue_button; the String may share the
    // label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
