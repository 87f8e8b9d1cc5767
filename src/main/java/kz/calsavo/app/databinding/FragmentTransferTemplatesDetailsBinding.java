/*
 * Holds typed references to the views of the fragment_transfer_templates_details layout, so
 * callers reach each child through a field instead of repeated id lookups. Both inflate methods
 * build the view tree and end in bind, and bind can also be called on a root inflated elsewhere.
 * bind resolves every child by id, wraps the two included layouts in their own binding classes,
 * and only then calls the private constructor, so an instance exists only when all seventeen
 * references were found. Fields are final and set once, and getRoot hands back the
 * ConstraintLayout that bind received.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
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
 * Instances come only from bind, because the constructor is private; once construction succeeds
 * every public field is non-null and never reassigned.
 */
public final class FragmentTransferTemplatesDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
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

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextInputEditText destinationLegalAccountInfoEditText;

  @NonNull
  public final TextInputLayout destinationLegalAccountInfoLayout;

  @NonNull
  public final Space dividor;

  /**
   * Holds the binding object built from the included view with id layoutDestination, not the view
   * itself.
   */
  @NonNull
  public final ItemDestinationVisaAliasBinding layoutDestination;

  /**
   * Like layoutDestination, this is a binding built in bind from the view found under
   * layoutSourceCards.
   */
  @NonNull
  public final ItemCardListBinding layoutSourceCards;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView recipientText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button transferButton;

  /**
   * Only stores references; all lookups and null checks happen in bind before this is reached, so
   * no argument here is null.
   */
  private FragmentTransferTemplatesDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountEdit, @NonNull TextInputLayout amountInputLayout,
      @NonNull TextView balanceError, @NonNull TextInputEditText cardHolderNameEditText,
      @NonNull TextInputLayout cardHolderNameLayout, @NonNull TextInputEditText commentEdit,
      @NonNull TextInputLayout commentInput, @NonNull LinearLayout contentLayout,
      @NonNull TextInputEditText destinationLegalAccountInfoEditText,
      @NonNull TextInputLayout destinationLegalAccountInfoLayout, @NonNull Space dividor,
      @NonNull ItemDestinationVisaAliasBinding layoutDestination,
      @NonNull ItemCardListBinding layoutSourceCards, @NonNull TextView limitText,
      @NonNull TextView recipientText, @NonNull MaterialToolbar toolbar,
      @NonNull Button transferButton) {
    this.rootView = rootView;
    this.amountEdit = amountEdit;
    this.amountInputLayout = amountInputLayout;
    this.balanceError = balanceError;
    this.cardHolderNameEditText = cardHolderNameEditText;
    this.cardHolderNameLayout = cardHolderNameLayout;
    this.commentEdit = commentEdit;
    this.commentInput = commentInput;
    this.contentLayout = contentLayout;
    this.destinationLegalAccountInfoEditText = destinationLegalAccountInfoEditText;
    this.destinationLegalAccountInfoLayout = destinationLegalAccountInfoLayout;
    this.dividor = dividor;
    this.layoutDestination = layoutDestination;
    this.layoutSourceCards = layoutSourceCards;
    this.limitText = limitText;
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
  public static FragmentTransferTemplatesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params derived from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferTemplatesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_transfer_templates_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTransferTemplatesDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Every break jumps past the return to the throw below, leaving id set to the lookup that
    // failed; when all seventeen lookups succeed the block returns and the throw is never reached.
    missingId: {
      id = R.id.amountEdit;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null is the only failure signal the block checks.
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

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.destinationLegalAccountInfoEditText;
      TextInputEditText destinationLegalAccountInfoEditText = ViewBindings.findChildViewById(rootView, id);
      if (destinationLegalAccountInfoEditText == null) {
        break missingId;
      }

      id = R.id.destinationLegalAccountInfoLayout;
      TextInputLayout destinationLegalAccountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLegalAccountInfoLayout == null) {
        break missingId;
      }

      id = R.id.dividor;
      Space dividor = ViewBindings.findChildViewById(rootView, id);
      if (dividor == null) {
        break missingId;
      }

      id = R.id.layoutDestination;
      // Fetched as a plain View because it is handed to the included layout's own bind below,
      // which must only run after this null check.
      View layoutDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestination == null) {
        break missingId;
      }
      // Built before the remaining lookups, so this nested binding is created even when a later
      // child turns out to be missing and the whole call throws.
      ItemDestinationVisaAliasBinding binding_layoutDestination = ItemDestinationVisaAliasBinding.bind(layoutDestination);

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
      Button transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even though every lookup succeeded.
      return new FragmentTransferTemplatesDetailsBinding((ConstraintLayout) rootView, amountEdit,
          amountInputLayout, balanceError, cardHolderNameEditText, cardHolderNameLayout,
          commentEdit, commentInput, contentLayout, destinationLegalAccountInfoEditText,
          destinationLegalAccountInfoLayout, dividor, binding_layoutDestination,
          binding_layoutSourceCards, limitText, recipientText, toolbar, transferButton);
    }
    // getResourceName gives the full name in package:type/entry form, so with amountEdit absent
    // the message ends in id/amountEdit rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
