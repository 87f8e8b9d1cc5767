/*
 * Binds the item_destination_card layout, a LinearLayout with a card-number EditText, several
 * image views, four texts and a nested card-holder-name section. inflate builds the tree and
 * passes its root to bind, which resolves fourteen children by ID in a fixed order and throws at
 * the first absent one. The nested section is wrapped in its own LayoutCardHolderNameBinding, so
 * callers reach its views through layoutCardHolderName rather than through fields here.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * The private constructor sets all fourteen public fields once. None is null, because bind builds
 * an instance only after every lookup succeeds.
 */
public final class ItemDestinationCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ImageView chooseCardButton;

  @NonNull
  public final ImageView clearCardNumberButton;

  @NonNull
  public final EditText editTextCardNumber;

  @NonNull
  public final ImageView iconCardDestination;

  @NonNull
  public final ImageView iconCardDestinationArrow;

  @NonNull
  public final ConstraintLayout layoutCard;

  /**
   * Holds a nested binding rather than a View, so the section's children are reached through that
   * object's members.
   */
  @NonNull
  public final LayoutCardHolderNameBinding layoutCardHolderName;

  @NonNull
  public final LinearLayout layoutEditTextCardNumber;

  @NonNull
  public final ImageView scanCardButton;

  @NonNull
  public final TextView textCardDestinationBankName;

  @NonNull
  public final TextView textCardDestinationHint;

  @NonNull
  public final TextView textCardDestinationName;

  @NonNull
  public final TextView textCardDestinationNumber;

  private ItemDestinationCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardIcon,
      @NonNull ImageView chooseCardButton, @NonNull ImageView clearCardNumberButton,
      @NonNull EditText editTextCardNumber, @NonNull ImageView iconCardDestination,
      @NonNull ImageView iconCardDestinationArrow, @NonNull ConstraintLayout layoutCard,
      @NonNull LayoutCardHolderNameBinding layoutCardHolderName,
      @NonNull LinearLayout layoutEditTextCardNumber, @NonNull ImageView scanCardButton,
      @NonNull TextView textCardDestinationBankName, @NonNull TextView textCardDestinationHint,
      @NonNull TextView textCardDestinationName, @NonNull TextView textCardDestinationNumber) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.chooseCardButton = chooseCardButton;
    this.clearCardNumberButton = clearCardNumberButton;
    this.editTextCardNumber = editTextCardNumber;
    this.iconCardDestination = iconCardDestination;
    this.iconCardDestinationArrow = iconCardDestinationArrow;
    this.layoutCard = layoutCard;
    this.layoutCardHolderName = layoutCardHolderName;
    this.layoutEditTextCardNumber = layoutEditTextCardNumber;
    this.scanCardButton = scanCardButton;
    this.textCardDestinationBankName = textCardDestinationBankName;
    this.textCardDestinationHint = textCardDestinationHint;
    this.textCardDestinationName = textCardDestinationName;
    this.textCardDestinationNumber = textCardDestinationNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated LinearLayout that bind casts. The
    // optional attach is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_destination_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationCardBinding bind(@NonNull View rootView) {
    // The lookups run in field order and each sets id first, so a missing view stops the block
    // with id naming it. For example, if scanCardButton is absent, the nine lookups before it
    // succeed, id is left at R.id.scanCardButton, and the four text views are never searched.
    int id;
    missingId: {
      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.chooseCardButton;
      ImageView chooseCardButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardButton == null) {
        break missingId;
      }

      id = R.id.clearCardNumberButton;
      ImageView clearCardNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCardNumberButton == null) {
        break missingId;
      }

      id = R.id.editTextCardNumber;
      EditText editTextCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextCardNumber == null) {
        break missingId;
      }

      id = R.id.iconCardDestination;
      ImageView iconCardDestination = ViewBindings.findChildViewById(rootView, id);
      if (iconCardDestination == null) {
        break missingId;
      }

      id = R.id.iconCardDestinationArrow;
      ImageView iconCardDestinationArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconCardDestinationArrow == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutCardHolderName;
      // Found as a plain View and then handed to LayoutCardHolderNameBinding.bind, which wraps it.
      View layoutCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardHolderName == null) {
        break missingId;
      }
      // This call sits outside the missingId checks, so any exception it raises propagates
      // unchanged instead of becoming this class's missing-view message. A failure here also stops
      // the remaining lookups.
      LayoutCardHolderNameBinding binding_layoutCardHolderName = LayoutCardHolderNameBinding.bind(layoutCardHolderName);

      id = R.id.layoutEditTextCardNumber;
      LinearLayout layoutEditTextCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditTextCardNumber == null) {
        break missingId;
      }

      id = R.id.scanCardButton;
      ImageView scanCardButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCardButton == null) {
        break missingId;
      }

      id = R.id.textCardDestinationBankName;
      TextView textCardDestinationBankName = ViewBindings.findChildViewById(rootView, id);
      if (textCardDestinationBankName == null) {
        break missingId;
      }

      id = R.id.textCardDestinationHint;
      TextView textCardDestinationHint = ViewBindings.findChildViewById(rootView, id);
      if (textCardDestinationHint == null) {
        break missingId;
      }

      id = R.id.textCardDestinationName;
      TextView textCardDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (textCardDestinationName == null) {
        break missingId;
      }

      id = R.id.textCardDestinationNumber;
      TextView textCardDestinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardDestinationNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout. The argument order must match the constructor's, since several adjacent
      // parameters share a type and a swap would still compile.
      return new ItemDestinationCardBinding((LinearLayout) rootView, cardIcon, chooseCardButton,
          clearCardNumberButton, editTextCardNumber, iconCardDestination, iconCardDestinationArrow,
          layoutCard, binding_layoutCardHolderName, layoutEditTextCardNumber, scanCardButton,
          textCardDestinationBankName, textCardDestinationHint, textCardDestinationName,
          textCardDestinationNumber);
    }
    // Converts the failed ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
