/*
 * Binds the version-name item, whose layout is a single TextView, so the root and versionText are
 * the same object. bind does no child lookup; it only null-checks and casts the view it is given.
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

public final class ItemExtraMenuVersionNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView versionText;

  private ItemExtraMenuVersionNameBinding(@NonNull TextView rootView,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraMenuVersionNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraMenuVersionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens separately so the TextView
    // itself reaches bind. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_extra_menu_version_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraMenuVersionNameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here. This same reference becomes
    // both the root and versionText below.
    TextView versionText = (TextView) rootView;

    return new ItemExtraMenuVersionNameBinding((TextView) rootView, versionText);
  }
}
