/*
 * Wraps the account card item layout, whose ConstraintLayout root holds three included
 * sub-layouts, one each for the failed, in-progress and success states. Each sub-layout is exposed
 * as its own nested binding. Both inflate overloads lead to bind, which finds each included view
 * by id and binds it through the matching nested class. bind then returns a fully populated
 * binding, or throws with the name of the first id it could not find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemAccountCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included failed-state view, so its image and texts are reached as
   * itemAccountCardFailed.image and so on.
   */
  @NonNull
  public final ItemAccountCardFailedBinding itemAccountCardFailed;

  @NonNull
  public final ItemAccountCardInProgressBinding itemAccountCardInProcess;

  @NonNull
  public final ItemAccountCardSuccessBinding itemAccountCardSuccess;

  private ItemAccountCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAccountCardFailedBinding itemAccountCardFailed,
      @NonNull ItemAccountCardInProgressBinding itemAccountCardInProcess,
      @NonNull ItemAccountCardSuccessBinding itemAccountCardSuccess) {
    this.rootView = rootView;
    this.itemAccountCardFailed = itemAccountCardFailed;
    this.itemAccountCardInProcess = itemAccountCardInProcess;
    this.itemAccountCardSuccess = itemAccountCardSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout params and
    // attaching happens by hand below; passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_account_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block while id still holds the id just tried,
    // so the exception below names the first missing view, checked in the order failed,
    // in-progress, success.
    missingId: {
      id = R.id.item_account_card_failed;
      View itemAccountCardFailed = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountCardFailed == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws by itself if one of
      // them is missing, before the next sibling is looked up.
      ItemAccountCardFailedBinding binding_itemAccountCardFailed = ItemAccountCardFailedBinding.bind(itemAccountCardFailed);

      id = R.id.item_account_card_in_process;
      View itemAccountCardInProcess = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountCardInProcess == null) {
        break missingId;
      }
      ItemAccountCardInProgressBinding binding_itemAccountCardInProcess = ItemAccountCardInProgressBinding.bind(itemAccountCardInProcess);

      id = R.id.item_account_card_success;
      View itemAccountCardSuccess = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountCardSuccess == null) {
        break missingId;
      }
      ItemAccountCardSuccessBinding binding_itemAccountCardSuccess = ItemAccountCardSuccessBinding.bind(itemAccountCardSuccess);

      // Reached only when all three lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new ItemAccountCardBinding((ConstraintLayout) rootView,
          binding_itemAccountCardFailed, binding_itemAccountCardInProcess,
          binding_itemAccountCardSuccess);
    }
    // Reached only after a break; getResourceName turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
