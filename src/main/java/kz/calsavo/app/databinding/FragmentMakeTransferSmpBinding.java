/*
 * Binds the fifteen required views of the fragment_make_transfer_smp layout, two of which are
 * wrapped in nested bindings. Several fields come in pairs: a TextInputEditText for the value and
 * the TextInputLayout around it, each looked up on its own. inflate creates the layout and passes
 * the root to bind. bind walks the IDs in a fixed order, stops at the first one it cannot find,
 * and reports that ID in a NullPointerException. A returned binding therefore has every field set
 * to a non-null view.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

/**
 * Nothing here reads or validates user input; the fields only expose views, and any reading of
 * text or checking of amounts is left to the caller.
 */
public final class FragmentMakeTransferSmpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner edit view of the amount field; its surrounding layout is the separate amountInputLayout
   * field below, and bind requires both.
   */
  @NonNull
  public final TextInputEditText amountEdit;

  @NonNull
  public final TextInputLayout amountInputLayout;

  /**
   * A plain TextView, distinct from the TextInputLayout fields; it is bound like the others and
   * needs its own ID in the layout.
   */
  @NonNull
  public final TextView balanceError;

  @NonNull
  public final TextInputEditText commentEdit;

  @NonNull
  public final TextInputLayout commentInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout editContactLayout;

  @NonNull
  public final ImageView iconContact;

  /**
   * Nested binding made from the view under the layoutChooseBank ID, so a rename of either that ID
   * or the nested binding class must be matched here.
   */
  @NonNull
  public final LayoutChooseRecipientBankBinding layoutChooseBank;

  /**
   * Wraps the child found under layoutSourceCards in ItemCardListBinding; the same binding type is
   * also used in another transfer screen's binding.
   */
  @NonNull
  public final ItemCardListBinding layoutSourceCards;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final TextInputLayout numberInput;

  @NonNull
  public final TextView recipientText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button transferButton;

  /**
   * Parameter order must match the call in bind exactly, since many parameters share a type, such
   * as the three TextInputEditText and three TextInputLayout arguments, and a swap would still
   * compile.
   */
  private FragmentMakeTransferSmpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountEdit, @NonNull TextInputLayout amountInputLayout,
      @NonNull TextView balanceError, @NonNull TextInputEditText commentEdit,
      @NonNull TextInputLayout commentInput, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout editContactLayout, @NonNull ImageView iconContact,
      @NonNull LayoutChooseRecipientBankBinding layoutChooseBank,
      @NonNull ItemCardListBinding layoutSourceCards, @NonNull TextInputEditText number,
      @NonNull TextInputLayout numberInput, @NonNull TextView recipientText,
      @NonNull MaterialToolbar toolbar, @NonNull Button transferButton) {
    this.rootView = rootView;
    this.amountEdit = amountEdit;
    this.amountInputLayout = amountInputLayout;
    this.balanceError = balanceError;
    this.commentEdit = commentEdit;
    this.commentInput = commentInput;
    this.contentLayout = contentLayout;
    this.editContactLayout = editContactLayout;
    this.iconContact = iconContact;
    this.layoutChooseBank = layoutChooseBank;
    this.layoutSourceCards = layoutSourceCards;
    this.number = number;
    this.numberInput = numberInput;
    this.recipientText = recipientText;
    this.toolbar = toolbar;
    this.transferButton = transferButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeTransferSmpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root returned by getRoot has no parent
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeTransferSmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that it returns the layout root and not the parent; that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_make_transfer_smp, parent, false);
    // With attachToParent true the parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeTransferSmpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the reported ID is the first missing one in this
      // sequence; with amountEdit present but balanceError and number both absent, the message
      // names balanceError.
      id = R.id.amountEdit;
      TextInputEditText amountEdit = ViewBindings.findChildViewById(rootView, id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.amountInputLayout;
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.balanceError;
      TextView balanceError = ViewBindings.findChildViewById(rootView, id);
      if (balanceError == null) {
        break missingId;
      }

      id = R.id.commentEdit;
      TextInputEditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.commentInput;
      TextInputLayout commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editContactLayout;
      ConstraintLayout editContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (editContactLayout == null) {
        break missingId;
      }

      id = R.id.iconContact;
      ImageView iconContact = ViewBindings.findChildViewById(rootView, id);
      if (iconContact == null) {
        break missingId;
      }

      id = R.id.layoutChooseBank;
      // Kept as a plain View because the nested binding's bind receives it and does the typed
      // lookups inside it.
      View layoutChooseBank = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseBank == null) {
        break missingId;
      }
      // If the nested bind throws, the exception propagates from this line and the later IDs are
      // not checked.
      LayoutChooseRecipientBankBinding binding_layoutChooseBank = LayoutChooseRecipientBankBinding.bind(layoutChooseBank);

      id = R.id.layoutSourceCards;
      View layoutSourceCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceCards == null) {
        break missingId;
      }
      ItemCardListBinding binding_layoutSourceCards = ItemCardListBinding.bind(layoutSourceCards);

      id = R.id.number;
      // The variable type drives the generic lookup's cast, so a view that is not a
      // TextInputEditText under this ID throws ClassCastException here.
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberInput;
      TextInputLayout numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.recipientText;
      TextView recipientText = ViewBindings.findChildViewById(rootView, id);
      if (recipientText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transferButton;
      // Last lookup; once it passes, all fifteen views are known to be non-null.
      Button transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      // Argument order here mirrors the constructor's parameter order; with repeated types, only
      // that match keeps each view in its named field.
      return new FragmentMakeTransferSmpBinding((ConstraintLayout) rootView, amountEdit,
          amountInputLayout, balanceError, commentEdit, commentInput, contentLayout,
          editContactLayout, iconContact, binding_layoutChooseBank, binding_layoutSourceCards,
          number, numberInput, recipientText, toolbar, transferButton);
    }
    // Reached only through a break; the resource name resolves to the package:type/entry form, for
    // example kz.calsavo.app:id/number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
