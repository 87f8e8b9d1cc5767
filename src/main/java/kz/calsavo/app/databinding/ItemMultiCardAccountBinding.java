/*
 * Gives typed access to the balance, currency, description and checked-icon views of the
 * item_multi_card_account layout. inflate creates the tree and passes its root to bind. bind finds
 * each child by id in a fixed order and stops at the first absent one with an exception naming it.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemMultiCardAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView iconChecked;

  private ItemMultiCardAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balance, @NonNull ConstraintLayout container, @NonNull TextView currency,
      @NonNull TextView description, @NonNull ImageView iconChecked) {
    this.rootView = rootView;
    this.balance = balance;
    this.container = container;
    this.currency = currency;
    this.description = description;
    this.iconChecked = iconChecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiCardAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiCardAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so bind receives
    // the same root either way.
    View root = inflater.inflate(R.layout.item_multi_card_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemMultiCardAccountBinding.bind(root);
  }

  @NonNull
  public static ItemMultiCardAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so it needs no null check and is
      // the same object as rootView. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon_checked;
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      return new ItemMultiCardAccountBinding((ConstraintLayout) rootView, balance, container,
          currency, description, iconChecked);
    }
    // Reached only by a break. For example, with balance present but currency missing, id is still
    // R.id.currency, so the message names currency, and neither description nor icon_checked is
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
