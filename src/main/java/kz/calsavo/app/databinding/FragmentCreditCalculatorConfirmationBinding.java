/*
 * Binds the credit calculator confirmation layout to typed references in the same way as the
 * calculator screen binding. The inflate overloads end in bind, which looks up each required child
 * by id in a fixed order and throws, naming the first absent id. Three of the children are
 * included blocks. For each of these, bind finds the block's root by id and wraps it at once in
 * its own ItemConfirmationDataBinding, so the outer object holds nested bindings rather than raw
 * views for those three.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentCreditCalculatorConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  /**
   * A nested binding rather than a View; the views of this included block are reached through the
   * fields of ItemConfirmationDataBinding.
   */
  @NonNull
  public final ItemConfirmationDataBinding cardCreditInfo;

  @NonNull
  public final FrameLayout cardDataContainer;

  @NonNull
  public final ItemConfirmationDataBinding cashCreditInfo;

  @NonNull
  public final LinearLayout cashDataContainer;

  @NonNull
  public final ItemConfirmationDataBinding cashTermInfo;

  @NonNull
  public final TextView confirmationTextView;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final CheckBox creditConfirmationCheck;

  @NonNull
  public final CheckBox creditConfirmationInfluenceCheck;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private and fed only by bind. The three ItemConfirmationDataBinding arguments share one type,
   * so their order against cardCreditInfo, cashCreditInfo and cashTermInfo must match the call in
   * bind or the blocks get swapped silently.
   */
  private FragmentCreditCalculatorConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull ItemConfirmationDataBinding cardCreditInfo,
      @NonNull FrameLayout cardDataContainer, @NonNull ItemConfirmationDataBinding cashCreditInfo,
      @NonNull LinearLayout cashDataContainer, @NonNull ItemConfirmationDataBinding cashTermInfo,
      @NonNull TextView confirmationTextView, @NonNull ScrollView container,
      @NonNull CheckBox creditConfirmationCheck,
      @NonNull CheckBox creditConfirmationInfluenceCheck, @NonNull ImageView imgLock,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.cardCreditInfo = cardCreditInfo;
    this.cardDataContainer = cardDataContainer;
    this.cashCreditInfo = cashCreditInfo;
    this.cashDataContainer = cashDataContainer;
    this.cashTermInfo = cashTermInfo;
    this.confirmationTextView = confirmationTextView;
    this.container = container;
    this.creditConfirmationCheck = creditConfirmationCheck;
    this.creditConfirmationInfluenceCheck = creditConfirmationInfluenceCheck;
    this.imgLock = imgLock;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCalculatorConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation, and the root is attached by hand
   * afterwards. parent must be non-null when attachToParent is true, since addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentCreditCalculatorConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_calculator_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search beneath rootView and yield null for an absent id. The root must be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentCreditCalculatorConfirmationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.card_credit_info;
      // Looked up as a plain View because only the include's id is checked here. What the block
      // must contain is up to the nested bind that follows.
      View cardCreditInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardCreditInfo == null) {
        break missingId;
      }
      // Wraps the included block's root immediately, before any later outer lookup runs. id still
      // holds card_credit_info during this call and is reassigned only at the next lookup.
      ItemConfirmationDataBinding binding_cardCreditInfo = ItemConfirmationDataBinding.bind(cardCreditInfo);

      id = R.id.card_data_container;
      FrameLayout cardDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardDataContainer == null) {
        break missingId;
      }

      id = R.id.cash_credit_info;
      View cashCreditInfo = ViewBindings.findChildViewById(rootView, id);
      if (cashCreditInfo == null) {
        break missingId;
      }
      ItemConfirmationDataBinding binding_cashCreditInfo = ItemConfirmationDataBinding.bind(cashCreditInfo);

      id = R.id.cash_data_container;
      LinearLayout cashDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashDataContainer == null) {
        break missingId;
      }

      id = R.id.cash_term_info;
      View cashTermInfo = ViewBindings.findChildViewById(rootView, id);
      if (cashTermInfo == null) {
        break missingId;
      }
      ItemConfirmationDataBinding binding_cashTermInfo = ItemConfirmationDataBinding.bind(cashTermInfo);

      id = R.id.confirmation_text_view;
      TextView confirmationTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTextView == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.credit_confirmation_check;
      CheckBox creditConfirmationCheck = ViewBindings.findChildViewById(rootView, id);
      if (creditConfirmationCheck == null) {
        break missingId;
      }

      id = R.id.credit_confirmation_influence_check;
      CheckBox creditConfirmationInfluenceCheck = ViewBindings.findChildViewById(rootView, id);
      if (creditConfirmationInfluenceCheck == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw include roots, to match the constructor's
      // parameter types. This is reached only when every outer lookup succeeded.
      return new FragmentCreditCalculatorConfirmationBinding((ConstraintLayout) rootView,
          buttonConfirm, binding_cardCreditInfo, cardDataContainer, binding_cashCreditInfo,
          cashDataContainer, binding_cashTermInfo, confirmationTextView, container,
          creditConfirmationCheck, creditConfirmationInfluenceCheck, imgLock, toolbarLayout);
    }
    // Turns the id left by the break into its resource name for the message. It throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
