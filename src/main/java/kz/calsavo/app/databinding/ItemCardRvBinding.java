/*
 * Wraps the item_card_rv layout, whose only bound view is its root CustomCard. There are no child
 * lookups: bind checks rootView for null, casts it, and stores the same object as both rootView
 * and cardView.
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

public final class ItemCardRvBinding implements ViewBinding {
  @NonNull
  private final CustomCard rootView;

  /**
   * Same reference as getRoot(); there is no separate child view.
   */
  @NonNull
  public final CustomCard cardView;

  private ItemCardRvBinding(@NonNull CustomCard rootView, @NonNull CustomCard cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CustomCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardRvBinding bind(@NonNull View rootView) {
    // Without this check, a null rootView would pass the cast and yield a binding whose root and
    // cardView are null. Throwing here makes the failure immediate, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    CustomCard cardView = (CustomCard) rootView;

    return new ItemCardRvBinding((CustomCard) rootView, cardView);
  }
}
