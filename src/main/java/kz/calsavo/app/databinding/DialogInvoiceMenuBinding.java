/*
 * Wraps the view tree of the dialog_invoice_menu layout in an object that holds its root
 * LinearLayout and ten required child views found by id. Both inflate methods create the tree and
 * pass its root to bind, and bind also accepts a view inflated elsewhere. bind looks up every
 * child in a fixed order and builds the object only when all are found, so each public field is
 * set once and is non-null from then on. A missing child ends the call with a NullPointerException
 * naming that view's resource.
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

public final class DialogInvoiceMenuBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteReceipt;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button payButton;

  @NonNull
  public final Button renameButton;

  @NonNull
  public final ConstraintLayout templateLayout;

  @NonNull
  public final Button unsubscribe;

  @NonNull
  public final TextView unsubscribeText;

  /**
   * Private, so bind is the only way to get an instance; it just stores references that bind has
   * already checked, with no lookups of its own.
   */
  private DialogInvoiceMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull Button cancelButton, @NonNull Button deleteReceipt, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull Button payButton, @NonNull Button renameButton,
      @NonNull ConstraintLayout templateLayout, @NonNull Button unsubscribe,
      @NonNull TextView unsubscribeText) {
    this.rootView = rootView;
    this.account = account;
    this.cancelButton = cancelButton;
    this.deleteReceipt = deleteReceipt;
    this.icon = icon;
    this.name = name;
    this.payButton = payButton;
    this.renameButton = renameButton;
    this.templateLayout = templateLayout;
    this.unsubscribe = unsubscribe;
    this.unsubscribeText = unsubscribeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the returned root has
   * no parent and gets no layout params from one.
   */
  @NonNull
  public static DialogInvoiceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step below calls
   * parent.addView on it directly.
   */
  @NonNull
  public static DialogInvoiceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that the inflater returns the layout's own top view, which
    // bind needs; attaching is done by hand just after, and only when asked for.
    View root = inflater.inflate(R.layout.dialog_invoice_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout: it is cast to one after all children are found, and
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  public static DialogInvoiceMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming exactly the view that
      // failed. The checks run in this order and stop at the first failure, so if both name and
      // payButton are absent, only R.id.name is reported.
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

      id = R.id.deleteReceipt;
      Button deleteReceipt = ViewBindings.findChildViewById(rootView, id);
      if (deleteReceipt == null) {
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

      id = R.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.renameButton;
      Button renameButton = ViewBindings.findChildViewById(rootView, id);
      if (renameButton == null) {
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

      id = R.id.unsubscribe_text;
      TextView unsubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views, so the constructor never receives a null
      // child.
      return new DialogInvoiceMenuBinding((LinearLayout) rootView, account, cancelButton,
          deleteReceipt, icon, name, payButton, renameButton, templateLayout, unsubscribe,
          unsubscribeText);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
