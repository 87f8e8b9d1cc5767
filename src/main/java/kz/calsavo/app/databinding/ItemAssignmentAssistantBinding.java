/*
 * Binds the item_assignment_assistant layout, whose root is itself a CustomCard, so bind needs no
 * child lookup. bind rejects a null root, casts it and stores the same object as both rootView and
 * card.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CustomCard;

public final class ItemAssignmentAssistantBinding implements ViewBinding {
  @NonNull
  private final CustomCard rootView;

  @NonNull
  public final CustomCard card;

  private ItemAssignmentAssistantBinding(@NonNull CustomCard rootView, @NonNull CustomCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public CustomCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignmentAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignmentAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assignment_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignmentAssistantBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check alone stops a null root from producing a binding
    // with null fields. The exception message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // card and rootView end up as the same object. A root of any other type throws
    // ClassCastException at this cast.
    CustomCard card = (CustomCard) rootView;

    return new ItemAssignmentAssistantBinding((CustomCard) rootView, card);
  }
}
