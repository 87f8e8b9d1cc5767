/*
 * Binds layout_installment_after_operation inside a parent the caller supplies. inflate adds the
 * layout's views directly to that parent and then binds the parent itself, so getRoot returns the
 * caller's ViewGroup and not a new view. bind accepts any View without a cast and looks up six
 * children: a ConstraintLayout, an icon and four texts. It fails with a NullPointerException that
 * names the first absent id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutInstallmentAfterOperationBinding implements ViewBinding {
  /**
   * This is kept as plain View because it is whatever was passed to bind. Through inflate, it is
   * the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clSelectedOperation;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOperationTitle;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTitle;

  private LayoutInstallmentAfterOperationBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clSelectedOperation, @NonNull ImageView ivIcon,
      @NonNull TextView tvAmount, @NonNull TextView tvOperationTitle, @NonNull TextView tvTimestamp,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSelectedOperation = clSelectedOperation;
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvOperationTitle = tvOperationTitle;
    this.tvTimestamp = tvTimestamp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstallmentAfterOperationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here with
    // the message "parent" before any inflation. There is no inflate form without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated views to parent. bind then
    // searches parent, so its result is built on parent and not on the view that inflate returns.
    inflater.inflate(R.layout.layout_installment_after_operation, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutInstallmentAfterOperationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clSelectedOperation;
      ConstraintLayout clSelectedOperation = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedOperation == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvOperationTitle;
      TextView tvOperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTitle == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed on unchanged, so a binding from bind keeps the exact view it was given
      // as its root.
      return new LayoutInstallmentAfterOperationBinding(rootView, clSelectedOperation, ivIcon,
          tvAmount, tvOperationTitle, tvTimestamp, tvTitle);
    }
    // id holds the first lookup that failed. For example, an absent tvTimestamp leaves id at
    // R.id.tvTimestamp, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
