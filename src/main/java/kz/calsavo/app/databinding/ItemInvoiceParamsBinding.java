/*
 * Binds the item_invoice_params layout, a LinearLayout row with an amount block, a checkbox, two
 * switches and grouped debt and recalculation sections with their dividers and an edit button.
 * Both inflate overloads inflate the layout and end in bind. bind searches for fifteen children
 * one after another and builds the instance only when every search returns a view. The first id
 * that is not found stops the chain and is reported by resource name in a NullPointerException, so
 * callers never receive a binding with a null field.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemInvoiceParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountDescription;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView dept;

  /**
   * The dividers are typed as plain View, so only View methods such as visibility are available on
   * them without a cast.
   */
  @NonNull
  public final View deptDivider;

  @NonNull
  public final LinearLayout deptLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final View editDivider;

  /**
   * Both switches are appcompat SwitchCompat instances, so the layout must use that widget class;
   * a platform Switch under this id would not match the declared type.
   */
  @NonNull
  public final SwitchCompat includeDebtSwitch;

  @NonNull
  public final SwitchCompat includeRecalcSwitch;

  @NonNull
  public final TextView recalc;

  @NonNull
  public final View recalcDivider;

  @NonNull
  public final LinearLayout recalcLayout;

  /**
   * Fifteen child views are passed positionally and many share a type (six TextViews, three Views,
   * three LinearLayouts), so a reordered argument still compiles; the order must match the field
   * assignments below.
   */
  private ItemInvoiceParamsBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView amountDescription, @NonNull TextView amountLabel,
      @NonNull CheckBox checkBox, @NonNull TextView dept, @NonNull View deptDivider,
      @NonNull LinearLayout deptLayout, @NonNull LinearLayout detailsLayout,
      @NonNull TextView editButton, @NonNull View editDivider,
      @NonNull SwitchCompat includeDebtSwitch, @NonNull SwitchCompat includeRecalcSwitch,
      @NonNull TextView recalc, @NonNull View recalcDivider, @NonNull LinearLayout recalcLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountDescription = amountDescription;
    this.amountLabel = amountLabel;
    this.checkBox = checkBox;
    this.dept = dept;
    this.deptDivider = deptDivider;
    this.deptLayout = deptLayout;
    this.detailsLayout = detailsLayout;
    this.editButton = editButton;
    this.editDivider = editDivider;
    this.includeDebtSwitch = includeDebtSwitch;
    this.includeRecalcSwitch = includeRecalcSwitch;
    this.recalc = recalc;
    this.recalcDivider = recalcDivider;
    this.recalcLayout = recalcLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout parameters; the explicit
    // addView does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_invoice_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceParamsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the first view that could not be
    // found. For example, if deptLayout is missing, the searches for amount through deptDivider
    // succeed, the break happens with id equal to R.id.deptLayout, and detailsLayout and every
    // later id are never searched.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountDescription;
      TextView amountDescription = ViewBindings.findChildViewById(rootView, id);
      if (amountDescription == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dept;
      TextView dept = ViewBindings.findChildViewById(rootView, id);
      if (dept == null) {
        break missingId;
      }

      id = R.id.deptDivider;
      View deptDivider = ViewBindings.findChildViewById(rootView, id);
      if (deptDivider == null) {
        break missingId;
      }

      id = R.id.deptLayout;
      // deptLayout, detailsLayout and recalcLayout are nested LinearLayouts found by id below the
      // root, unlike the root itself, which is never looked up.
      LinearLayout deptLayout = ViewBindings.findChildViewById(rootView, id);
      if (deptLayout == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.editButton;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.editDivider;
      View editDivider = ViewBindings.findChildViewById(rootView, id);
      if (editDivider == null) {
        break missingId;
      }

      id = R.id.includeDebtSwitch;
      SwitchCompat includeDebtSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeDebtSwitch == null) {
        break missingId;
      }

      id = R.id.includeRecalcSwitch;
      SwitchCompat includeRecalcSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeRecalcSwitch == null) {
        break missingId;
      }

      id = R.id.recalc;
      TextView recalc = ViewBindings.findChildViewById(rootView, id);
      if (recalc == null) {
        break missingId;
      }

      id = R.id.recalcDivider;
      View recalcDivider = ViewBindings.findChildViewById(rootView, id);
      if (recalcDivider == null) {
        break missingId;
      }

      id = R.id.recalcLayout;
      LinearLayout recalcLayout = ViewBindings.findChildViewById(rootView, id);
      if (recalcLayout == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's top element must be a LinearLayout, or
      // ClassCastException is thrown.
      return new ItemInvoiceParamsBinding((LinearLayout) rootView, amount, amountDescription,
          amountLabel, checkBox, dept, deptDivider, deptLayout, detailsLayout, editButton,
          editDivider, includeDebtSwitch, includeRecalcSwitch, recalc, recalcDivider, recalcLayout);
    }
    // The exception message carries the full resource name of the missing id, which points
    // straight to the layout element to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
