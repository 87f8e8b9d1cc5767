/*
 * Wraps the view tree of the dialog_loan_debt_cert_succeed layout, whose root is a
 * ConstraintLayout, in an object holding four children found by id plus that root. The inflate
 * methods create the tree and hand its root to bind. bind checks each child in order and throws a
 * NullPointerException naming the first one not found, and it builds the object only when all are
 * present. layoutDialog is the root itself rather than a looked-up child.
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

public final class DialogLoanDebtCertSucceedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backToHistory;

  @NonNull
  public final Button btnBack;

  /**
   * Same object as rootView: bind assigns it from the root without a lookup, so getRoot() and this
   * field refer to one view.
   */
  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogLoanDebtCertSucceedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backToHistory, @NonNull Button btnBack,
      @NonNull ConstraintLayout layoutDialog, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backToHistory = backToHistory;
    this.btnBack = btnBack;
    this.layoutDialog = layoutDialog;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoanDebtCertSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoanDebtCertSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view; when attachToParent is true,
    // parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_loan_debt_cert_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoanDebtCertSucceedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backToHistory;
      Button backToHistory = ViewBindings.findChildViewById(rootView, id);
      if (backToHistory == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // No lookup or null check here, because the root itself is used. A root that is not a
      // ConstraintLayout fails this cast with a ClassCastException before tvSubTitle and tvTitle
      // are checked.
      ConstraintLayout layoutDialog = (ConstraintLayout) rootView;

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

      return new DialogLoanDebtCertSucceedBinding((ConstraintLayout) rootView, backToHistory,
          btnBack, layoutDialog, tvSubTitle, tvTitle);
    }
    // Reached only through a break, with id still holding the first missing child's id, which
    // becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
