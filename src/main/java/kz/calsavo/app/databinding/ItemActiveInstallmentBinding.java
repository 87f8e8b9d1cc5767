/*
 * Binds the item_active_installment layout: a ConstraintLayout root with an icon, a
 * ProgressIndicatorView and five text views. inflate creates the tree and passes it to bind, which
 * looks up all seven children by ID in a fixed order. The first one not found ends the labelled
 * block early and becomes the subject of a NullPointerException. With every child present, the
 * binding is built from the cast root and the found views.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ProgressIndicatorView;

public final class ItemActiveInstallmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as the app's ProgressIndicatorView, so the view with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final ProgressIndicatorView progressBar;

  @NonNull
  public final TextView tvMonthlyPayment;

  @NonNull
  public final TextView tvRepaidAmount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmount;

  private ItemActiveInstallmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ProgressIndicatorView progressBar,
      @NonNull TextView tvMonthlyPayment, @NonNull TextView tvRepaidAmount,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.tvRepaidAmount = tvRepaidAmount;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_active_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveInstallmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the seven lookups, so at any break it identifies the view
    // that was absent.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findChildViewById is generic, so the assignment casts the found view. A view with this ID
      // but of another class throws ClassCastException rather than taking the missing-ID path.
      ProgressIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPayment;
      TextView tvMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.tvRepaidAmount;
      TextView tvRepaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaidAmount == null) {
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

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      return new ItemActiveInstallmentBinding((ConstraintLayout) rootView, ivIcon, progressBar,
          tvMonthlyPayment, tvRepaidAmount, tvSubtitle, tvTitle, tvTotalAmount);
    }
    // Example: if tvRepaidAmount is missing, the first three lookups pass and the fourth breaks,
    // so tvSubtitle, tvTitle and tvTotalAmount are never searched. The message names
    // tvRepaidAmount's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
