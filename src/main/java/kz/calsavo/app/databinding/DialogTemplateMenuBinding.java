/*
 * Binds the dialog_template_menu layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. bind looks up twelve children: two text views, an icon, six buttons, two
 * divider views and a nested ConstraintLayout. It keeps them in final fields for the caller to
 * fill in and wire up. Both inflate overloads inflate the layout and defer to bind, which throws a
 * NullPointerException naming the first ID it cannot find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogTemplateMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button changeOrder;

  @NonNull
  public final Button delete;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button rename;

  @NonNull
  public final Button subscribe;

  /**
   * subscribeDivider and unsubscribeDivider are typed as plain View, so a view of any class
   * carrying those IDs satisfies bind.
   */
  @NonNull
  public final View subscribeDivider;

  /**
   * templateLayout is a ConstraintLayout below the LinearLayout root, found by its own ID. It is a
   * different object from the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout templateLayout;

  @NonNull
  public final Button unsubscribe;

  @NonNull
  public final View unsubscribeDivider;

  private DialogTemplateMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull Button cancelButton, @NonNull Button changeOrder, @NonNull Button delete,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull Button rename,
      @NonNull Button subscribe, @NonNull View subscribeDivider,
      @NonNull ConstraintLayout templateLayout, @NonNull Button unsubscribe,
      @NonNull View unsubscribeDivider) {
    this.rootView = rootView;
    this.account = account;
    this.cancelButton = cancelButton;
    this.changeOrder = changeOrder;
    this.delete = delete;
    this.icon = icon;
    this.name = name;
    this.rename = rename;
    this.subscribe = subscribe;
    this.subscribeDivider = subscribeDivider;
    this.templateLayout = templateLayout;
    this.unsubscribe = unsubscribe;
    this.unsubscribeDivider = unsubscribeDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. Attaching afterwards
    // with addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_template_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break reports exactly the first missing view.
    // Example: if delete is absent, account, cancelButton and change_order have already passed and
    // the error names delete; icon and the views after it are not searched.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The XML IDs change_order, subscribe_divider and unsubscribe_divider differ from their
      // camel-case field names. Search the layout by the underscored form.
      id = R.id.change_order;
      Button changeOrder = ViewBindings.findChildViewById(rootView, id);
      if (changeOrder == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rename;
      Button rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.subscribe;
      Button subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subscribe_divider;
      View subscribeDivider = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDivider == null) {
        break missingId;
      }

      id = R.id.templateLayout;
      ConstraintLayout templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }

      id = R.id.unsubscribe;
      Button unsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribe == null) {
        break missingId;
      }

      id = R.id.unsubscribe_divider;
      View unsubscribeDivider = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeDivider == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the return type of
      // getRoot.
      return new DialogTemplateMenuBinding((LinearLayout) rootView, account, cancelButton,
          changeOrder, delete, icon, name, rename, subscribe, subscribeDivider, templateLayout,
          unsubscribe, unsubscribeDivider);
    }
    // getResourceName converts the integer id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
