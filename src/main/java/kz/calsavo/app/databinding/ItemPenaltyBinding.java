/*
 * Gives typed, null-checked access to the fourteen children of the R.layout.item_penalty row:
 * TextViews, an amount input made of a TextInputLayout and its TextInputEditText, a SwitchCompat,
 * two ConstraintLayout Group helpers and two plain Views. Each inflate overload ends in bind,
 * which resolves every id in a fixed order before the private constructor copies the views into
 * final fields. A holder is returned only when all fourteen lookups succeed; otherwise bind throws
 * naming the first absent id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class ItemPenaltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText amountInputEditText;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final TextView amountNumberText;

  @NonNull
  public final TextView amountText;

  /**
   * As a ConstraintLayout Group, its visibility applies to every view it references in the layout
   * file, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group groupChangeableAmount;

  /**
   * Same Group mechanism as groupChangeableAmount, over its own referenced set of views.
   */
  @NonNull
  public final Group groupUnchangeableAmount;

  @NonNull
  public final SwitchCompat paySwitch;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textOrganization;

  @NonNull
  public final TextView textPay;

  @NonNull
  public final TextView textProtocol;

  @NonNull
  public final TextView textWatchProtocol;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which passes views already checked against null in
   * the same order as these assignments.
   */
  private ItemPenaltyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountInputEditText, @NonNull TextInputLayout amountInputLayout,
      @NonNull TextView amountNumberText, @NonNull TextView amountText,
      @NonNull Group groupChangeableAmount, @NonNull Group groupUnchangeableAmount,
      @NonNull SwitchCompat paySwitch, @NonNull TextView textName,
      @NonNull TextView textOrganization, @NonNull TextView textPay, @NonNull TextView textProtocol,
      @NonNull TextView textWatchProtocol, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.amountInputEditText = amountInputEditText;
    this.amountInputLayout = amountInputLayout;
    this.amountNumberText = amountNumberText;
    this.amountText = amountText;
    this.groupChangeableAmount = groupChangeableAmount;
    this.groupUnchangeableAmount = groupUnchangeableAmount;
    this.paySwitch = paySwitch;
    this.textName = textName;
    this.textOrganization = textOrganization;
    this.textPay = textPay;
    this.textProtocol = textProtocol;
    this.textWatchProtocol = textWatchProtocol;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPenaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPenaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater returns the row root, which bind needs,
    // rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_penalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPenaltyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.amountInputEditText;
      // Lookups run in this fixed order and stop at the first miss, so later ids are never
      // searched once one fails.
      TextInputEditText amountInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountInputEditText == null) {
        break missingId;
      }

      id = R.id.amountInputLayout;
      // A view that carries this id but is not a TextInputLayout raises ClassCastException at this
      // assignment, since the result is cast to the declared type.
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.amountNumberText;
      TextView amountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (amountNumberText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.groupChangeableAmount;
      // Group is a helper placed in the ConstraintLayout's hierarchy, so it is found by id like an
      // ordinary child.
      Group groupChangeableAmount = ViewBindings.findChildViewById(rootView, id);
      if (groupChangeableAmount == null) {
        break missingId;
      }

      id = R.id.groupUnchangeableAmount;
      Group groupUnchangeableAmount = ViewBindings.findChildViewById(rootView, id);
      if (groupUnchangeableAmount == null) {
        break missingId;
      }

      id = R.id.paySwitch;
      SwitchCompat paySwitch = ViewBindings.findChildViewById(rootView, id);
      if (paySwitch == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textOrganization;
      TextView textOrganization = ViewBindings.findChildViewById(rootView, id);
      if (textOrganization == null) {
        break missingId;
      }

      id = R.id.textPay;
      TextView textPay = ViewBindings.findChildViewById(rootView, id);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.textProtocol;
      TextView textProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textProtocol == null) {
        break missingId;
      }

      id = R.id.textWatchProtocol;
      TextView textWatchProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textWatchProtocol == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; rootView and the fourteen
      // children are passed in the constructor's parameter order.
      return new ItemPenaltyBinding((ConstraintLayout) rootView, amountInputEditText,
          amountInputLayout, amountNumberText, amountText, groupChangeableAmount,
          groupUnchangeableAmount, paySwitch, textName, textOrganization, textPay, textProtocol,
          textWatchProtocol, view, view2);
    }
    // Example: if the first thirteen lookups succeed and view2 is absent, id is R.id.view2 here
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
