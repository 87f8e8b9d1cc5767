/*
 * Wraps the item_education layout, whose root is a single TextView, in a binding with no child
 * fields; the inflate overloads inflate the view, optionally attach it, and then hand the root to
 * bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemEducationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemEducationBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEducationBinding bind(@NonNull View rootView) {
    // This is the only check on the root. A non-null root that is not a TextView fails at the cast
    // below with ClassCastException rather than with this null-pointer message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEducationBinding((TextView) rootView);
  }
}
