/*
 * Binds the item_new_product layout, whose root is a CustomCard with no children looked up; bind
 * checks the root for null and stores it twice, as rootView and as newProductCard.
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

public final class ItemNewProductBinding implements ViewBinding {
  @NonNull
  private final CustomCard rootView;

  /**
   * This is the same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CustomCard newProductCard;

  private ItemNewProductBinding(@NonNull CustomCard rootView, @NonNull CustomCard newProductCard) {
    this.rootView = rootView;
    this.newProductCard = newProductCard;
  }

  @Override
  @NonNull
  public CustomCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemNewProductBinding.bind(root);
  }

  @NonNull
  public static ItemNewProductBinding bind(@NonNull View rootView) {
    // Guards the only input, since no lookup follows that could report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    CustomCard newProductCard = (CustomCard) rootView;

    return new ItemNewProductBinding((CustomCard) rootView, newProductCard);
  }
}
