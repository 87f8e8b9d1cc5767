package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CustomMultilineChip;

/**
 * A view binding class for the layout item_chip_duration.xml.
 *
 * <p>It implements the {@link ViewBinding} interface, and can be bound to a view hierarchy using {@link #bind}
 * or {@link #inflate} methods.
 */
public final class ItemChipDurationBinding implements ViewBinding {
  /**
   * The whole layout is one CustomMultilineChip with no child lookups.
   */
  @NonNull
  private final CustomMultilineChip rootView;

  private ItemChipDurationBinding(@NonNull CustomMultilineChip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomMultilineChip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chip_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipDurationBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so this check makes a null root fail with a
    // named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a CustomMultilineChip.
    return new ItemChipDurationBinding((CustomMultilineChip) rootView);
  }
}
