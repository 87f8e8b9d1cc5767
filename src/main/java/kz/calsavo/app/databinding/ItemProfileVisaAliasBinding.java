/*
 * Wraps an inflated item_profile_visa_alias layout and exposes its children as typed fields. Two
 * of them, sourceAccount and sourceDefaultAccount, are held as nested bindings of their own
 * layouts rather than as raw views. inflate builds the tree and calls bind. bind looks up each ID
 * in turn and wraps the two nested roots by calling the nested classes' bind. It then constructs
 * the instance, or throws naming the first missing ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemProfileVisaAliasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountAdditional;

  @NonNull
  public final TextView authLabel;

  @NonNull
  public final LinearLayout containerSourceAccount;

  @NonNull
  public final ConstraintLayout setDefaultCardLayout;

  /**
   * Holds a binding, not a View. Its root is the view found under R.id.sourceAccount, and
   * ViewSettingsItemAccountBinding.bind supplies its own children.
   */
  @NonNull
  public final ViewSettingsItemAccountBinding sourceAccount;

  @NonNull
  public final ViewSettingsPlaceholderItemAccountBinding sourceDefaultAccount;

  @NonNull
  public final SwitchCompat switchSetDefaultCard;

  /**
   * Private so that bind is the only way to build an instance.
   */
  private ItemProfileVisaAliasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountAdditional, @NonNull TextView authLabel,
      @NonNull LinearLayout containerSourceAccount,
      @NonNull ConstraintLayout setDefaultCardLayout,
      @NonNull ViewSettingsItemAccountBinding sourceAccount,
      @NonNull ViewSettingsPlaceholderItemAccountBinding sourceDefaultAccount,
      @NonNull SwitchCompat switchSetDefaultCard) {
    this.rootView = rootView;
    this.accountAdditional = accountAdditional;
    this.authLabel = authLabel;
    this.containerSourceAccount = containerSourceAccount;
    this.setDefaultCardLayout = setDefaultCardLayout;
    this.sourceAccount = sourceAccount;
    this.sourceDefaultAccount = sourceDefaultAccount;
    this.switchSetDefaultCard = switchSetDefaultCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileVisaAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileVisaAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to addView below, so
    // bind receives the item root rather than the parent. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_profile_visa_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileVisaAliasBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.account_additional;
      TextView accountAdditional = ViewBindings.findChildViewById(rootView, id);
      if (accountAdditional == null) {
        break missingId;
      }

      id = R.id.auth_label;
      TextView authLabel = ViewBindings.findChildViewById(rootView, id);
      if (authLabel == null) {
        break missingId;
      }

      id = R.id.containerSourceAccount;
      LinearLayout containerSourceAccount = ViewBindings.findChildViewById(rootView, id);
      if (containerSourceAccount == null) {
        break missingId;
      }

      id = R.id.setDefaultCardLayout;
      ConstraintLayout setDefaultCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (setDefaultCardLayout == null) {
        break missingId;
      }

      id = R.id.sourceAccount;
      // Looked up as a plain View because only its presence is checked here; the nested bind on
      // the next line handles its children.
      View sourceAccount = ViewBindings.findChildViewById(rootView, id);
      if (sourceAccount == null) {
        break missingId;
      }
      // Runs before the sourceDefaultAccount and switchSetDefaultCard lookups. If the nested bind
      // throws, that exception leaves this method first and the later IDs are never checked.
      ViewSettingsItemAccountBinding binding_sourceAccount = ViewSettingsItemAccountBinding.bind(sourceAccount);

      id = R.id.sourceDefaultAccount;
      View sourceDefaultAccount = ViewBindings.findChildViewById(rootView, id);
      if (sourceDefaultAccount == null) {
        break missingId;
      }
      // The same pattern applies to this include: the found view becomes the root of a
      // ViewSettingsPlaceholderItemAccountBinding.
      ViewSettingsPlaceholderItemAccountBinding binding_sourceDefaultAccount = ViewSettingsPlaceholderItemAccountBinding.bind(sourceDefaultAccount);

      id = R.id.switchSetDefaultCard;
      SwitchCompat switchSetDefaultCard = ViewBindings.findChildViewById(rootView, id);
      if (switchSetDefaultCard == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed. The nested
      // bindings, not their root views, go into the fields.
      return new ItemProfileVisaAliasBinding((LinearLayout) rootView, accountAdditional, authLabel,
          containerSourceAccount, setDefaultCardLayout, binding_sourceAccount,
          binding_sourceDefaultAccount, switchSetDefaultCard);
    }
    // Reached only through a break, with id holding the first lookup that returned null;
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
