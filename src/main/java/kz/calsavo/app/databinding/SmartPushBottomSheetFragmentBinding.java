/*
 * Binds the smart_push_bottom_sheet_fragment layout, a ConstraintLayout holding a body TextView, a
 * BottomDialogHeader and a confirm Button. The inflate overloads build the tree and pass it to
 * bind. bind looks up body, bottom_header and btnConfirm in that order and throws with the
 * resource name of the first one missing. The binding keeps only final references to these views.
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
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class SmartPushBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * Field bottomHeader maps to layout id bottom_header, while body and btnConfirm match their ids
   * as written.
   */
  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final Button btnConfirm;

  private SmartPushBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView body, @NonNull BottomDialogHeader bottomHeader,
      @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.body = body;
    this.bottomHeader = bottomHeader;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartPushBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPushBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. If attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.smart_push_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPushBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // body is checked first, so it is the id named in the error even when the other two are also
      // absent.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bottom_header;
      // findChildViewById is generic, so this declaration fixes the result type. A view with this
      // id but of another type fails with ClassCastException on assignment.
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all three children have
      // been found.
      return new SmartPushBottomSheetFragmentBinding((ConstraintLayout) rootView, body,
          bottomHeader, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
