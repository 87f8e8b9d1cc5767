/*
 * Wraps the view tree of the dialog_loans_history_filter layout, whose root is a
 * CoordinatorLayout, in an object holding its BottomDialogHeader, confirm button and RecyclerView.
 * Both inflate methods end in bind, which looks up the three children by id in order and builds
 * the object only when none is missing. Otherwise it throws a NullPointerException naming the
 * first absent view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class DialogLoansHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the app's BottomDialogHeader, so the view with id bottom_header must be of that
   * class; a view of another class under that id fails with a ClassCastException at its assignment
   * in bind.
   */
  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogLoansHistoryFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull Button btnConfirm,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.btnConfirm = btnConfirm;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoansHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoansHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always the layout's own view; the attach
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loans_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoansHistoryFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Ids are recorded before each lookup so that the exception names the first missing view.
      // For example, if only btnConfirm is absent, the header check passes and id still holds
      // R.id.btnConfirm at the break.
      id = R.id.bottom_header;
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // even when the root's type is also wrong.
      return new DialogLoansHistoryFilterBinding((CoordinatorLayout) rootView, bottomHeader,
          btnConfirm, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
