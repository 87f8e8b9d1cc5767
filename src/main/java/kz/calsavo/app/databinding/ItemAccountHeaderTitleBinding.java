/*
 * Binds the item_account_header_title layout, whose root is a single TextView exposed both by
 * getRoot() and as tvAccountCategoryTitle. Both inflate overloads end in bind, which validates and
 * casts the root.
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

public final class ItemAccountHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAccountCategoryTitle;

  private ItemAccountHeaderTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvAccountCategoryTitle) {
    this.rootView = rootView;
    this.tvAccountCategoryTitle = tvAccountCategoryTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view gets no parent-derived layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_header_title, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountHeaderTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView tvAccountCategoryTitle = (TextView) rootView;

    return new ItemAccountHeaderTitleBinding((TextView) rootView, tvAccountCategoryTitle);
  }
}
