/*
 * Inflates the fragment_top_up_card layout and holds references to its views, including a nested
 * LayoutDestinationCardNumberBinding for an included sub-layout. inflate delegates to bind. bind
 * looks up each id in order, wraps the foreign_bank_card_layout view in its own binding, and then
 * constructs this object in one call. The first id that is not found ends the process with a
 * NullPointerException naming it, so no instance is built with a missing reference. All fields are
 * final and set only in the constructor.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InputLayoutView;
import kz.calsavo.app.ui.forte_ui_kit.CustomCard;

public final class FragmentTopUpCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCard chooseDestinationCard;

  @NonNull
  public final CustomCard chooseSourceCard;

  @NonNull
  public final Button continueButton;

  /**
   * Holds a binding object, not a view; its root and children are reached through that binding's
   * own fields.
   */
  @NonNull
  public final LayoutDestinationCardNumberBinding foreignBankCardLayout;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final InputLayoutView inputAmount;

  /**
   * The Barrier is looked up and checked like any other view, so it must also be present in the
   * layout.
   */
  @NonNull
  public final Barrier sourceCardsBottomBarrier;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView whereText;

  /**
   * Called only by bind, once every lookup and the nested bind have succeeded.
   */
  private FragmentTopUpCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCard chooseDestinationCard, @NonNull CustomCard chooseSourceCard,
      @NonNull Button continueButton, @NonNull LayoutDestinationCardNumberBinding foreignBankCardLayout,
      @NonNull TextView fromText, @NonNull InputLayoutView inputAmount,
      @NonNull Barrier sourceCardsBottomBarrier, @NonNull MaterialToolbar toolbar,
      @NonNull TextView whereText) {
    this.rootView = rootView;
    this.chooseDestinationCard = chooseDestinationCard;
    this.chooseSourceCard = chooseSourceCard;
    this.continueButton = continueButton;
    this.foreignBankCardLayout = foreignBankCardLayout;
    this.fromText = fromText;
    this.inputAmount = inputAmount;
    this.sourceCardsBottomBarrier = sourceCardsBottomBarrier;
    this.toolbar = toolbar;
    this.whereText = whereText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the layout root; attaching, if
    // requested, happens below.
    View root = inflater.inflate(R.layout.fragment_top_up_card, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id set to the failed id and skips straight to the throw.
    missingId: {
      id = R.id.choose_destination_card;
      CustomCard chooseDestinationCard = ViewBindings.findChildViewById(rootView, id);
      if (chooseDestinationCard == null) {
        break missingId;
      }

      id = R.id.choose_source_card;
      CustomCard chooseSourceCard = ViewBindings.findChildViewById(rootView, id);
      if (chooseSourceCard == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.foreign_bank_card_layout;
      // Fetched as a plain View, because it is handed whole to the nested binding's bind rather
      // than used as a specific widget.
      View foreignBankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (foreignBankCardLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged and
      // bypasses the throw below. The nested binding is built before from_text is checked, so if
      // from_text is missing, this binding is discarded.
      LayoutDestinationCardNumberBinding binding_foreignBankCardLayout = LayoutDestinationCardNumberBinding.bind(foreignBankCardLayout);

      id = R.id.from_text;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.input_amount;
      InputLayoutView inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.source_cards_bottom_barrier;
      Barrier sourceCardsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sourceCardsBottomBarrier == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.where_text;
      TextView whereText = ViewBindings.findChildViewById(rootView, id);
      if (whereText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast; another root type throws
      // ClassCastException.
      return new FragmentTopUpCardBinding((ConstraintLayout) rootView, chooseDestinationCard,
          chooseSourceCard, continueButton, binding_foreignBankCardLayout, fromText, inputAmount,
          sourceCardsBottomBarrier, toolbar, whereText);
    }
    // The reported name is the first missing id in lookup order; with both toolbar and where_text
    // absent, only toolbar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
