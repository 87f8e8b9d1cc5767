/*
 * Binds item_profile_account, a LinearLayout root with two TextViews and two included sub-layouts.
 * The TextViews are stored directly. Each included view is found by id and then wrapped by its own
 * binding class's bind, so callers reach the nested views through sourceAccount and
 * sourceDefaultAccount. Lookups run in a fixed order inside one labeled block, and the first
 * absent view ends binding with a NullPointerException.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemProfileAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountAdditional;

  @NonNull
  public final TextView accountLabel;

  /**
   * Holds a nested binding built from the view found under R.id.sourceAccount, not the View
   * itself.
   */
  @NonNull
  public final ViewSettingsItemAccountBinding sourceAccount;

  @NonNull
  public final ViewSettingsPlaceholderItemAccountBinding sourceDefaultAccount;

  private ItemProfileAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountAdditional, @NonNull TextView accountLabel,
      @NonNull ViewSettingsItemAccountBinding sourceAccount,
      @NonNull ViewSettingsPlaceholderItemAccountBinding sourceDefaultAccount) {
    this.rootView = rootView;
    this.accountAdditional = accountAdditional;
    this.accountLabel = accountLabel;
    this.sourceAccount = sourceAccount;
    this.sourceDefaultAccount = sourceDefaultAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids here mix underscore names such as account_additional with camelCase ones such
      // as sourceAccount. An error message shows the id as declared, which may differ from the
      // field name.
      id = R.id.account_additional;
      TextView accountAdditional = ViewBindings.findChildViewById(rootView, id);
      if (accountAdditional == null) {
        break missingId;
      }

      id = R.id.account_label;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.sourceAccount;
      View sourceAccount = ViewBindings.findChildViewById(rootView, id);
      if (sourceAccount == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before sourceDefaultAccount is looked
      // up. Anything it throws leaves this method directly rather than through the missingId path.
      ViewSettingsItemAccountBinding binding_sourceAccount = ViewSettingsItemAccountBinding.bind(sourceAccount);

      id = R.id.sourceDefaultAccount;
      View sourceDefaultAccount = ViewBindings.findChildViewById(rootView, id);
      if (sourceDefaultAccount == null) {
        break missingId;
      }
      ViewSettingsPlaceholderItemAccountBinding binding_sourceDefaultAccount = ViewSettingsPlaceholderItemAccountBinding.bind(sourceDefaultAccount);

      return new ItemProfileAccountBinding((LinearLayout) rootView, accountAdditional, accountLabel,
          binding_sourceAccount, binding_sourceDefaultAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
