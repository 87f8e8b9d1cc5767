/*
 * Gives typed access to the twenty required views of the fragment_make_transfer_visa_card layout:
 * inputs with their layouts, labels, a scroll container, toolbar and button. Two children are
 * wrapped in nested bindings, and one field uses the project's PasteEditText class. inflate
 * creates the layout and hands its root to bind. bind looks up each ID in a fixed order and builds
 * the instance only when all are present. Otherwise it throws naming the first missing ID, so a
 * returned binding never holds a null view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.platform.PasteEditText;

/**
 * Instances are immutable references into one inflated tree; a rebuilt view tree needs a new
 * binding, or the fields would point at the old, detached views.
 */
public final class FragmentMakeTransferVisaCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText amountEdit;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final TextView balanceError;

  @NonNull
  public final TextInputEditText cardHolderNameEditText;

  @NonNull
  public final TextInputLayout cardHolderNameLayout;

  @NonNull
  public final TextInputEditText commentEdit;

  @NonNull
  public final TextInputLayout commentInput;

  /**
   * Declared with the project's own PasteEditText type, so the view under contactInputEdit must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final PasteEditText contactInputEdit;

  @NonNull
  public final TextInputLayout contactInputLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout editContactLayout;

  @NonNull
  public final ImageView iconScan;

  /**
   * Holds the nested ItemDestinationBankInfoBinding built from the child under layoutDestination,
   * not that view itself; its children are reached through this object.
   */
  @NonNull
  public final ItemDestinationBankInfoBinding layoutDestination;

  @NonNull
  public final ItemCardListBinding layoutSourceCards;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView rateTextView;

  @NonNull
  public final TextView recipientText;

  /**
   * The NestedScrollView is a required child like the rest, so removing it from the layout makes
   * bind throw even if nothing else uses it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button transferButton;

  /**
   * Private so that only bind can create instances. Many parameters share a type, such as five
   * TextView-typed arguments and four TextInputLayout arguments, so a reorder here or in the call
   * below would still compile but store views in the wrong fields.
   */
  private FragmentMakeTransferVisaCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountEdit, @NonNull TextInputLayout amountInputLayout,
      @NonNull TextView balanceError, @NonNull TextInputEditText cardHolderNameEditText,
      @NonNull TextInputLayout cardHolderNameLayout, @NonNull TextInputEditText commentEdit,
      @NonNull TextInputLayout commentInput, @NonNull PasteEditText contactInputEdit,
      @NonNull TextInputLayout contactInputLayout, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout editContactLayout, @NonNull ImageView iconScan,
      @NonNull ItemDestinationBankInfoBinding layoutDestination,
      @NonNull ItemCardListBinding layoutSourceCards, @NonNull TextView limitText,
      @NonNull TextView rateTextView, @NonNull TextView recipientText,
      @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull Button transferButton) {
    this.rootView = rootView;
    this.amountEdit = amountEdit;
    this.amountInputLayout = amountInputLayout;
    this.balanceError = balanceError;
    this.cardHolderNameEditText = cardHolderNameEditText;
    this.cardHolderNameLayout = cardHolderNameLayout;
    this.commentEdit = commentEdit;
    this.commentInput = commentInput;
    this.contactInputEdit = contactInputEdit;
    this.contactInputLayout = contactInputLayout;
    this.contentLayout = contentLayout;
    this.editContactLayout = editContactLayout;
    this.iconScan = iconScan;
    this.layoutDestination = layoutDestination;
    this.layoutSourceCards = layoutSourceCards;
    this.limitText = limitText;
    this.rateTextView = rateTextView;
    this.recipientText = recipientText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.transferButton = transferButton;
  }

  /**
   * Returns the exact root passed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeTransferVisaCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeTransferVisaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root; with true it would return the parent, and
    // bind would then search the parent's tree instead.
    View root = inflater.inflate(R.layout.fragment_make_transfer_visa_card, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeTransferVisaCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Every lookup first stores its ID in id, so a break leaves id naming exactly the view that
      // was not found; amountEdit is first, so a layout missing everything reports amountEdit.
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

      id = R.id.cardHolderNameEditText;
      TextInputEditText cardHolderNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderNameEditText == null) {
        break missingId;
      }

      id = R.id.cardHolderNameLayout;
      TextInputLayout cardHolderNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderNameLayout == null) {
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

      id = R.id.contactInputEdit;
      // The generic lookup is cast to PasteEditText, so a plain EditText under this ID fails with
      // ClassCastException here rather than with the missing-ID message.
      PasteEditText contactInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactInputEdit == null) {
        break missingId;
      }

      id = R.id.contactInputLayout;
      TextInputLayout contactInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInputLayout == null) {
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

      id = R.id.iconScan;
      ImageView iconScan = ViewBindings.findChildViewById(rootView, id);
      if (iconScan == null) {
        break missingId;
      }

      id = R.id.layoutDestination;
      // Kept as a plain View because the nested binding's bind does the typed lookups inside it.
      View layoutDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestination == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves bind at once and layoutSourceCards and
      // the later IDs are not checked.
      ItemDestinationBankInfoBinding binding_layoutDestination = ItemDestinationBankInfoBinding.bind(layoutDestination);

      id = R.id.layoutSourceCards;
      View layoutSourceCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceCards == null) {
        break missingId;
      }
      ItemCardListBinding binding_layoutSourceCards = ItemCardListBinding.bind(layoutSourceCards);

      id = R.id.limitText;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.rateTextView;
      TextView rateTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateTextView == null) {
        break missingId;
      }

      id = R.id.recipientText;
      TextView recipientText = ViewBindings.findChildViewById(rootView, id);
      if (recipientText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The variable type sets the cast, so the view under scrollView must be a NestedScrollView;
      // a plain ScrollView would throw ClassCastException.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only after all twenty lookups succeeded; the root cast comes last, so a wrong root
      // type is detected only when every child exists.
      return new FragmentMakeTransferVisaCardBinding((ConstraintLayout) rootView, amountEdit,
          amountInputLayout, balanceError, cardHolderNameEditText, cardHolderNameLayout, commentEdit,
          commentInput, contactInputEdit, contactInputLayout, contentLayout, editContactLayout,
          iconScan, binding_layoutDestination, binding_layoutSourceCards, limitText, rateTextView,
          recipientText, scrollView, toolbar, transferButton);
    }
    // Only breaks reach this line; getResourceName turns the ID into the package:type/entry form,
    // for example kz.calsavo.app:id/iconScan.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the @NonNull return type holds; the message reads, for
    // example, "Missing required view with ID: kz.calsavo.app:id/iconScan".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
