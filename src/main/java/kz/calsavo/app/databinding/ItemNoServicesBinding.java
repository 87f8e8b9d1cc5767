/*
 * Wraps the item_no_services layout, whose root is a single AppCompatTextView with nothing else to
 * look up; inflate creates it, and bind casts and stores it.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemNoServicesBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemNoServicesBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_no_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemNoServicesBinding.bind(root);
  }

  @NonNull
  public static ItemNoServicesBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case bind rejects before the cast. A root of
    // another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNoServicesBinding((AppCompatTextView) rootView);
  }
}
