/*
 * Binds the item_chip_rv layout, whose root is itself a CustomChip, so no child lookups are done.
 * The inflate overloads inflate the layout and call bind, which casts the root and exposes it
 * twice: as getRoot() and as chipView.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CustomChip;

/**
 * A view binding class for the layout item_chip_rv.xml.
 *
 * <p>It implements the {@link ViewBinding} interface, and can be bound to a view hierarchy using {@link #bind}
 * or {@link #inflate} methods.
 */
public final class ItemChipRvBinding implements ViewBinding {
  @NonNull
  private final CustomChip rootView;

  @NonNull
  public final CustomChip chipView;

  private ItemChipRvBinding(@NonNull CustomChip rootView, @NonNull CustomChip chipView) {
    this.rootView = rootView;
    this.chipView = chipView;
  }

  @Override
  @NonNull
  public CustomChip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chip_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipRvBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is only an annotation and does not stop a null argument
    // at runtime; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search by id: the chip is the root, so a root that is not a CustomChip fails here with
    // ClassCastException before any binding exists.
    CustomChip chipView = (CustomChip) rootView;

    return new ItemChipRvBinding((CustomChip) rootView, chipView);
  }
}
