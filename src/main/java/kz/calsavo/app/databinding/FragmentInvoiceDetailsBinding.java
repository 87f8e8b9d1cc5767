/*
 * Gives typed access to the ten required views of the fragment_invoice_details layout, rooted in a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks each id up
 * beneath that root in a fixed order and builds the binding only when every one is found. Fields
 * are camelCase while several ids are snake_case, so field and id names do not always match.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CustomCard;

public final class FragmentInvoiceDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPay;

  /**
   * Typed as plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  /**
   * A ConstraintLayout nested inside the root and separate from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout invoiceLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rv;

  /**
   * A CustomCard from the app's UI kit; the view under this id must be that type or a subclass.
   */
  @NonNull
  public final CustomCard sourceAccount;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentInvoiceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView account, @NonNull Button btnCancel, @NonNull Button btnPay,
      @NonNull View divider, @NonNull ImageView icon, @NonNull ConstraintLayout invoiceLayout,
      @NonNull TextView name, @NonNull RecyclerView rv, @NonNull CustomCard sourceAccount,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.account = account;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.divider = divider;
    this.icon = icon;
    this.invoiceLayout = invoiceLayout;
    this.name = name;
    this.rv = rv;
    this.sourceAccount = sourceAccount;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; attaching is handled on the lines
    // below.
    View root = inflater.inflate(R.layout.fragment_invoice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      // Id and field names differ here: the id is btn_cancel, so if it is missing the message
      // shows btn_cancel, not btnCancel.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.invoice_layout;
      ConstraintLayout invoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sourceAccount;
      CustomCard sourceAccount = ViewBindings.findChildViewById(rootView, id);
      if (sourceAccount == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentInvoiceDetailsBinding((ConstraintLayout) rootView, account, btnCancel,
          btnPay, divider, icon, invoiceLayout, name, rv, sourceAccount, toolbarLayout);
    }
    // getResourceName resolves the failed id to its name; Resources.NotFoundException is thrown
    // instead if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
