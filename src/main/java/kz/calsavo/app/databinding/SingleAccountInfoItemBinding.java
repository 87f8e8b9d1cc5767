/*
 * Binds the single_account_info_item layout: a ConstraintLayout root holding one child with id
 * accountShortInfo, which is wrapped in a LayoutAccountShortInfoBinding. Both inflate overloads
 * end in bind, which finds that child, binds it and returns. If the child is absent, bind throws a
 * NullPointerException carrying the id's resource name.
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

public final class SingleAccountInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the account block. Its children are reached through this object rather than
   * through fields of this class.
   */
  @NonNull
  public final LayoutAccountShortInfoBinding accountShortInfo;

  private SingleAccountInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAccountShortInfoBinding accountShortInfo) {
    this.rootView = rootView;
    this.accountShortInfo = accountShortInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleAccountInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleAccountInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. If attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.single_account_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleAccountInfoItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.accountShortInfo;
      View accountShortInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountShortInfo == null) {
        break missingId;
      }
      // The nested bind receives the found child view, not this layout's root.
      LayoutAccountShortInfoBinding binding_accountShortInfo = LayoutAccountShortInfoBinding.bind(accountShortInfo);

      // The root must be a ConstraintLayout, and this cast runs only after the nested binding has
      // been built.
      return new SingleAccountInfoItemBinding((ConstraintLayout) rootView, binding_accountShortInfo
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
