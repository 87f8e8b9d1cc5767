/*
 * Holds typed references to the views of the dialog_card_open_succeed layout so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by ID and throws a NullPointerException naming the first
 * one it cannot find. Otherwise it returns an immutable holder. The root must be a
 * ConstraintLayout, and it is stored twice: once as the private root and once as layoutDialog.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogCardOpenSucceedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built by passing the found included view to
   * DigitalWalletAddCardLayoutBinding.bind, so that layout's children are reached through this
   * field.
   */
  @NonNull
  public final DigitalWalletAddCardLayoutBinding addCardToDigitalWallet;

  @NonNull
  public final Button backToProd;

  @NonNull
  public final Button btnBack;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for a
   * child with this ID.
   */
  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final LinearLayout tvCardLayout;

  @NonNull
  public final TextView tvCardValue;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogCardOpenSucceedBinding(@NonNull ConstraintLayout rootView,
      @NonNull DigitalWalletAddCardLayoutBinding addCardToDigitalWallet,
      @NonNull Button backToProd, @NonNull Button btnBack, @NonNull ConstraintLayout layoutDialog,
      @NonNull LinearLayout tvCardLayout, @NonNull TextView tvCardValue,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addCardToDigitalWallet = addCardToDigitalWallet;
    this.backToProd = backToProd;
    this.btnBack = btnBack;
    this.layoutDialog = layoutDialog;
    this.tvCardLayout = tvCardLayout;
    this.tvCardValue = tvCardValue;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardOpenSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container or
    // dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardOpenSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size LayoutParams from the parent
    // without adding the view. Adding happens below only when asked, and bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.dialog_card_open_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardOpenSucceedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. Reaching the return inside means every required view was found.
    missingId: {
      id = R.id.add_card_to_digital_wallet;
      View addCardToDigitalWallet = ViewBindings.findChildViewById(rootView, id);
      if (addCardToDigitalWallet == null) {
        break missingId;
      }
      DigitalWalletAddCardLayoutBinding binding_addCardToDigitalWallet = DigitalWalletAddCardLayoutBinding.bind(addCardToDigitalWallet);

      id = R.id.backToProd;
      Button backToProd = ViewBindings.findChildViewById(rootView, id);
      if (backToProd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks among the
      // root's descendants. A root of any other type throws ClassCastException here.
      ConstraintLayout layoutDialog = (ConstraintLayout) rootView;

      id = R.id.tvCardLayout;
      LinearLayout tvCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLayout == null) {
        break missingId;
      }

      id = R.id.tvCardValue;
      TextView tvCardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardValue == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCardOpenSucceedBinding((ConstraintLayout) rootView,
          binding_addCardToDigitalWallet, backToProd, btnBack, layoutDialog, tvCardLayout,
          tvCardValue, tvSubTitle, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so a missing btnBack
    // yields a message ending in id/btnBack. Checks run in field order, so only the first missing
    // ID in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
