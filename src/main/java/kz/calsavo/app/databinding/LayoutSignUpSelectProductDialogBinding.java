/*
 * Binds the sign-up product dialog layout to typed fields: a Button and two TextViews under a
 * LinearLayout root. inflate creates the tree from R.layout.layout_sign_up_select_product_dialog
 * and hands the root to bind. bind checks each required view in turn and builds the object only
 * when all of them exist.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutSignUpSelectProductDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeader;

  private LayoutSignUpSelectProductDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull TextView tvContent, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignUpSelectProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving the parent while not attaching lets the inflater build layout params that suit the
   * parent's type. The root is added to the parent later only if attachToParent is true.
   */
  @NonNull
  public static LayoutSignUpSelectProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sign_up_select_product_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignUpSelectProductDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups search the root's descendants, but the root itself is never matched. A missing id
    // breaks out of this block with that id still held in id.
    missingId: {
      id = R.id.btnOk;
      // findChildViewById is generic, so its result is cast to Button here. A view with this id
      // but another type raises ClassCastException instead of the missing-view error.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Only reached after btnOk, tvContent and tvHeader have all been found.
      return new LayoutSignUpSelectProductDialogBinding((LinearLayout) rootView, btnOk, tvContent,
          tvHeader);
    }
    // The thrown message names the first id that was missing. Ids that come after it in the order
    // of lookups are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
