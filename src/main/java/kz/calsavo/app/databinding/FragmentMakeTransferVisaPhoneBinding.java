/*
 * Gives typed, non-null access to the views of the fragment_make_transfer_visa_phone layout, so
 * callers reach each widget through a field instead of an ID lookup. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds every required view under that root
 * and wraps the two included sub-layouts in their own binding objects; only then does it call the
 * private constructor. Since bind is the only caller of the constructor, each public field holds a
 * view that was actually found. The root must be a ConstraintLayout, and getRoot hands back that
 * same instance for the caller to display.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.platform.PasteEditText;

/**
 * Every field is final and set once, so one instance describes exactly one inflated tree;
 * inflating again produces a separate instance over new views.
 */
public final class FragmentMakeTransferVisaPhoneBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as the ConstraintLayout that bind cast the
   * root to.
   */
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
   * Typed as the app's PasteEditText, so the layout must declare that class under
   * contactInputEdit, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PasteEditText contactInputEdit;

  @NonNull
  public final TextInputLayout contactInputLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView countryArrowImageView;

  @NonNull
  public final ImageView countryCodeImageView;

  @NonNull
  public final TextView countryCodeTextViw;

  @NonNull
  public final ShimmerFrameLayout countryCodeWrapper;

  @NonNull
  public final ConstraintLayout editContactLayout;

  @NonNull
  public final ImageView iconContact;

  /**
   * Holds the binding of an included layout rather than a view; bind builds it from the view found
   * under R.id.layoutDestination, and the included widgets are reached through this object.
   */
  @NonNull
  public final ItemDestinationVisaAliasBinding layoutDestination;

  /**
   * Built the same way as layoutDestination, from the view found under R.id.layoutSourceCards.
   */
  @NonNull
  public final ItemCardListBinding layoutSourceCards;

  @NonNull
  public final TextView rateTextView;

  @NonNull
  public final TextView recipientText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button transferButton;

  /**
   * Private so that instances come only from bind, which has already rejected any null lookup; the
   * constructor stores its arguments without checking them.
   */
  private FragmentMakeTransferVisaPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountEdit, @NonNull TextInputLayout amountInputLayout,
      @NonNull TextView balanceError, @NonNull TextInputEditText cardHolderNameEditText,
      @NonNull TextInputLayout cardHolderNameLayout, @NonNull TextInputEditText commentEdit,
      @NonNull TextInputLayout commentInput, @NonNull PasteEditText contactInputEdit,
      @NonNull TextInputLayout contactInputLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageView countryArrowImageView, @NonNull ImageView countryCodeImageView,
      @NonNull TextView countryCodeTextViw, @NonNull ShimmerFrameLayout countryCodeWrapper,
      @NonNull ConstraintLayout editContactLayout, @NonNull ImageView iconContact,
      @NonNull ItemDestinationVisaAliasBinding layoutDestination,
      @NonNull ItemCardListBinding layoutSourceCards, @NonNull TextView rateTextView,
      @NonNull TextView recipientText, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar, @NonNull Button transferButton) {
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
    this.countryArrowImageView = countryArrowImageView;
    this.countryCodeImageView = countryCodeImageView;
    this.countryCodeTextViw = countryCodeTextViw;
    this.countryCodeWrapper = countryCodeWrapper;
    this.editContactLayout = editContactLayout;
    this.iconContact = iconContact;
    this.layoutDestination = layoutDestination;
    this.layoutSourceCards = layoutSourceCards;
    this.rateTextView = rateTextView;
    this.recipientText = recipientText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.transferButton = transferButton;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's own layout_width and layout_height
   * are not turned into LayoutParams; the container that later receives getRoot supplies them.
   */
  @NonNull
  public static FragmentMakeTransferVisaPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeTransferVisaPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build LayoutParams that
    // suit parent without adding the view. It also makes inflate return the layout's root rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_make_transfer_visa_phone, parent, false);
    // Requesting attachment with a null parent throws NullPointerException here, so attachToParent
    // true requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a required view is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Checks the IDs in field order and stops at the first one not found under rootView. For
   * example, if contentLayout is absent, the nine lookups before it succeed, id is left at
   * R.id.contentLayout, and later views are never examined. A view that is found but has a
   * different class than its local variable fails with ClassCastException at that assignment
   * instead.
   */
  @NonNull
  public static FragmentMakeTransferVisaPhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its ID in `id`.
    int id;
    missingId: {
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

      id = R.id.countryArrowImageView;
      ImageView countryArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryArrowImageView == null) {
        break missingId;
      }

      id = R.id.countryCodeImageView;
      ImageView countryCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeImageView == null) {
        break missingId;
      }

      id = R.id.countryCodeTextViw;
      TextView countryCodeTextViw = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTextViw == null) {
        break missingId;
      }

      id = R.id.countryCodeWrapper;
      ShimmerFrameLayout countryCodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeWrapper == null) {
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

      id = R.id.layoutDestination;
      // Looked up as a plain View because only the binding wrapped around it, not the view itself,
      // is kept in a field.
      View layoutDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestination == null) {
        break missingId;
      }
      // An exception thrown while binding the included layout passes straight out of this method,
      // since only a null lookup leads to the missing-view error below.
      ItemDestinationVisaAliasBinding binding_layoutDestination = ItemDestinationVisaAliasBinding.bind(layoutDestination);

      id = R.id.layoutSourceCards;
      View layoutSourceCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceCards == null) {
        break missingId;
      }
      // Same wrapping for the source-cards include; layoutDestination has already been bound when
      // this runs, so a failure here leaves that earlier binding unused.
      ItemCardListBinding binding_layoutSourceCards = ItemCardListBinding.bind(layoutSourceCards);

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

      // Reaching this point means all lookups returned non-null; the cast still throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentMakeTransferVisaPhoneBinding((ConstraintLayout) rootView, amountEdit,
          amountInputLayout, balanceError, cardHolderNameEditText, cardHolderNameLayout, commentEdit,
          commentInput, contactInputEdit, contactInputLayout, contentLayout, countryArrowImageView,
          countryCodeImageView, countryCodeTextViw, countryCodeWrapper, editContactLayout,
          iconContact, binding_layoutDestination, binding_layoutSourceCards, rateTextView,
          recipientText, scrollView, toolbar, transferButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the contentLayout
    // case yields a message ending in id/contentLayout. This local shares its name with the label
    // without clashing, because Java keeps statement labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches it, so the NullPointerException reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
