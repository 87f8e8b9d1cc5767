/*
 * Wraps the view tree of the dialog_operation_confirmed layout in an object holding its
 * ConstraintLayout root and eleven required children, among them a nested ConstraintLayout and
 * three pairs of column and value text views. Both inflate methods create the tree and pass its
 * root to bind, which can also be used on its own. bind looks up each child by id in a fixed
 * order, stops at the first one not found and throws a NullPointerException naming it. Only when
 * all eleven are present does it call the private constructor, so every field is non-null once the
 * object exists.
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

public final class DialogOperationConfirmedBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with its ConstraintLayout type, so callers can use it
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * A second ConstraintLayout, found by id and kept in its own field, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvColumn1;

  @NonNull
  public final TextView tvColumn1Value;

  @NonNull
  public final TextView tvColumn2;

  @NonNull
  public final TextView tvColumn2Value;

  @NonNull
  public final TextView tvColumn3;

  @NonNull
  public final TextView tvColumn3Value;

  @NonNull
  public final TextView tvHintMessage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and only reached from bind after all lookups succeed; it copies the references and
   * does nothing else.
   */
  private DialogOperationConfirmedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView tvColumn1, @NonNull TextView tvColumn1Value, @NonNull TextView tvColumn2,
      @NonNull TextView tvColumn2Value, @NonNull TextView tvColumn3,
      @NonNull TextView tvColumn3Value, @NonNull TextView tvHintMessage,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.constraintLayout = constraintLayout;
    this.tvColumn1 = tvColumn1;
    this.tvColumn1Value = tvColumn1Value;
    this.tvColumn2 = tvColumn2;
    this.tvColumn2Value = tvColumn2Value;
    this.tvColumn3 = tvColumn3;
    this.tvColumn3Value = tvColumn3Value;
    this.tvHintMessage = tvHintMessage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching, so the returned root is detached.
   */
  @NonNull
  public static DialogOperationConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView;
   * with false, parent may be null and only serves the inflater.
   */
  @NonNull
  public static DialogOperationConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that root is the layout's own top view, which bind
    // needs, and not parent.
    View root = inflater.inflate(R.layout.dialog_operation_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, since it is cast to one at the end; the cast runs
   * only after all eleven lookups succeed.
   */
  @NonNull
  public static DialogOperationConfirmedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Every lookup first stores its id, so a break leaves id on the failing view. With eleven
      // checks run in this order, a layout missing both tvColumn2 and tvTitle reports only
      // tvColumn2.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Looked up by id and null-checked like the text views, so a layout without this nested
      // container fails here.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.tvColumn1;
      TextView tvColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn1 == null) {
        break missingId;
      }

      id = R.id.tvColumn1Value;
      TextView tvColumn1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn1Value == null) {
        break missingId;
      }

      id = R.id.tvColumn2;
      TextView tvColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn2 == null) {
        break missingId;
      }

      id = R.id.tvColumn2Value;
      TextView tvColumn2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn2Value == null) {
        break missingId;
      }

      id = R.id.tvColumn3;
      TextView tvColumn3 = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn3 == null) {
        break missingId;
      }

      id = R.id.tvColumn3Value;
      TextView tvColumn3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn3Value == null) {
        break missingId;
      }

      id = R.id.tvHintMessage;
      TextView tvHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMessage == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups broke out, which keeps the constructor's
      // arguments non-null.
      return new DialogOperationConfirmedBinding((ConstraintLayout) rootView, btnBack,
          constraintLayout, tvColumn1, tvColumn1Value, tvColumn2, tvColumn2Value, tvColumn3,
          tvColumn3Value, tvHintMessage, tvSubtitle, tvTitle);
    }
    // id still holds the first missing child's id, which is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
