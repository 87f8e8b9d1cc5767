/*
 * Wraps the view tree of the dialog_payment_succeed layout in an object holding its
 * ConstraintLayout root, three buttons and two text views. Both inflate methods create the tree
 * and pass its root to bind, which finds each child by id in field order. bind builds the object
 * only when all five are found; otherwise it throws a NullPointerException naming the first one
 * missing.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogPaymentSucceedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button historyBtn;

  @NonNull
  public final Button templateBtn;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * is non-null.
   */
  private DialogPaymentSucceedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button historyBtn, @NonNull Button templateBtn, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.historyBtn = historyBtn;
    this.templateBtn = templateBtn;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the root is returned
   * unattached.
   */
  @NonNull
  public static DialogPaymentSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout's own root; attachToParent is honoured by the
    // addView below, which needs parent to be non-null when it is true.
    View root = inflater.inflate(R.layout.dialog_payment_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentSucceedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so if, for example, historyBtn and tvTitle are both
      // absent, the break happens at historyBtn and only that id is reported.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.historyBtn;
      Button historyBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyBtn == null) {
        break missingId;
      }

      id = R.id.templateBtn;
      Button templateBtn = ViewBindings.findChildViewById(rootView, id);
      if (templateBtn == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root; any other type throws a ClassCastException
      // here, after all the children have been found.
      return new DialogPaymentSucceedBinding((ConstraintLayout) rootView, btnBack, historyBtn,
          templateBtn, tvSubTitle, tvTitle);
    }
    // id holds the id of the first missing child at this point, and is resolved to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
