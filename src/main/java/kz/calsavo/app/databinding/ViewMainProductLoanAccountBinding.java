/*
 * Binds the seven required views of the loan account product layout to typed fields. Unlike the
 * other product cards, it has no product number and only a single guideline. inflate attaches the
 * layout's content to the caller's parent and binds that parent, so the parent serves as the root.
 * bind builds the binding only when every view is present and otherwise throws a
 * NullPointerException naming the missing id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ViewMainProductLoanAccountBinding implements ViewBinding {
  /**
   * The container that was searched; getRoot returns it. After inflate it is the caller's parent
   * rather than a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView debtAmount;

  @NonNull
  public final TextView debtTitle;

  @NonNull
  public final TextView forteText;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView productName;

  /**
   * Setting this Group's visibility changes it for every view the Group references.
   */
  @NonNull
  public final Group viewsToInvisible;

  /**
   * The constructor is private, so instances exist only after bind has found all seven views.
   */
  private ViewMainProductLoanAccountBinding(@NonNull View rootView,
      @NonNull TextView debtAmount, @NonNull TextView debtTitle, @NonNull TextView forteText,
      @NonNull Guideline guidelineEnd, @NonNull ImageView logo, @NonNull TextView productName,
      @NonNull Group viewsToInvisible) {
    this.rootView = rootView;
    this.debtAmount = debtAmount;
    this.debtTitle = debtTitle;
    this.forteText = forteText;
    this.guidelineEnd = guidelineEnd;
    this.logo = logo;
    this.productName = productName;
    this.viewsToInvisible = viewsToInvisible;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainProductLoanAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the content to parent. Its return value is not used because
    // parent is bound directly.
    inflater.inflate(R.layout.view_main_product_loan_account, parent);
    return ViewMainProductLoanAccountBinding.bind(parent);
  }

  /**
   * Resolves the required views in order, stopping at the first one absent. The exception names
   * that view's id, for example "kz.calsavo.app:id/debt_amount".
   */
  @NonNull
  public static ViewMainProductLoanAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that is
    // missing.
    int id;
    missingId: {
      id = R.id.debt_amount;
      TextView debtAmount = ViewBindings.findChildViewById(rootView, id);
      if (debtAmount == null) {
        break missingId;
      }

      id = R.id.debt_title;
      TextView debtTitle = ViewBindings.findChildViewById(rootView, id);
      if (debtTitle == null) {
        break missingId;
      }

      id = R.id.forte_text;
      TextView forteText = ViewBindings.findChildViewById(rootView, id);
      if (forteText == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.views_to_invisible;
      Group viewsToInvisible = ViewBindings.findChildViewById(rootView, id);
      if (viewsToInvisible == null) {
        break missingId;
      }

      return new ViewMainProductLoanAccountBinding(rootView, debtAmount, debtTitle, forteText,
          guidelineEnd, logo, productName, viewsToInvisible);
    }
    // getResourceName turns the numeric id into its "package:id/entry" name for the message. It
    // needs that id to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
