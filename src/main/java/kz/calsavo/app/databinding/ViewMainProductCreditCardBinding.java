/*
 * Gives typed access to the fourteen required views of the credit card product layout, including a
 * LockView and a Group used to change several views' visibility at once. inflate merges the layout
 * into the given parent and then binds that parent, so the binding's root is the caller's
 * container. bind resolves each view in a fixed order and creates the instance only if all
 * fourteen are present. The first absent view stops the search, and its id becomes the exception
 * message.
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
import kz.calsavo.app.ui.main.home.view.pager.productView.LockView;

public final class ViewMainProductCreditCardBinding implements ViewBinding {
  /**
   * This is not one of the looked-up views but the container passed to bind. Every field below was
   * found somewhere beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView deptByPercent;

  @NonNull
  public final TextView expDate;

  @NonNull
  public final TextView forteText;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineProductQuarter;

  @NonNull
  public final TextView limitSet;

  /**
   * A custom view type. Its class is checked at the typed assignment in bind, so a view with this
   * id but of another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LockView lockView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView paymentImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNumber;

  @NonNull
  public final TextView spentLimit;

  @NonNull
  public final TextView textCvv;

  /**
   * Changing this Group's visibility applies to all the views it references together.
   */
  @NonNull
  public final Group viewsToInvisible;

  /**
   * This is reachable only through bind, which guarantees each argument is non-null before calling
   * it.
   */
  private ViewMainProductCreditCardBinding(@NonNull View rootView,
      @NonNull TextView deptByPercent, @NonNull TextView expDate, @NonNull TextView forteText,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineProductQuarter,
      @NonNull TextView limitSet, @NonNull LockView lockView, @NonNull ImageView logo,
      @NonNull ImageView paymentImage, @NonNull TextView productName,
      @NonNull TextView productNumber, @NonNull TextView spentLimit, @NonNull TextView textCvv,
      @NonNull Group viewsToInvisible) {
    this.rootView = rootView;
    this.deptByPercent = deptByPercent;
    this.expDate = expDate;
    this.forteText = forteText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineProductQuarter = guidelineProductQuarter;
    this.limitSet = limitSet;
    this.lockView = lockView;
    this.logo = logo;
    this.paymentImage = paymentImage;
    this.productName = productName;
    this.productNumber = productNumber;
    this.spentLimit = spentLimit;
    this.textCvv = textCvv;
    this.viewsToInvisible = viewsToInvisible;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainProductCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflation, so a null parent never reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent, and the returned view is ignored because parent itself is
    // what gets bound.
    inflater.inflate(R.layout.view_main_product_credit_card, parent);
    return ViewMainProductCreditCardBinding.bind(parent);
  }

  @NonNull
  public static ViewMainProductCreditCardBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails it names that view and the error
    // path can report it.
    int id;
    // A break leaves the block and skips the constructor call. Because lookups run in field order,
    // if both lockView and text_cvv were absent, the exception would name lockView, since it is
    // checked first.
    missingId: {
      id = R.id.dept_by_percent;
      TextView deptByPercent = ViewBindings.findChildViewById(rootView, id);
      if (deptByPercent == null) {
        break missingId;
      }

      id = R.id.exp_date;
      TextView expDate = ViewBindings.findChildViewById(rootView, id);
      if (expDate == null) {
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

      id = R.id.guideline_product_quarter;
      Guideline guidelineProductQuarter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineProductQuarter == null) {
        break missingId;
      }

      id = R.id.limit_set;
      TextView limitSet = ViewBindings.findChildViewById(rootView, id);
      if (limitSet == null) {
        break missingId;
      }

      id = R.id.lockView;
      // A view found under this id must be a LockView, or the assignment throws
      // ClassCastException.
      LockView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.payment_image;
      ImageView paymentImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_number;
      TextView productNumber = ViewBindings.findChildViewById(rootView, id);
      if (productNumber == null) {
        break missingId;
      }

      id = R.id.spent_limit;
      TextView spentLimit = ViewBindings.findChildViewById(rootView, id);
      if (spentLimit == null) {
        break missingId;
      }

      id = R.id.text_cvv;
      TextView textCvv = ViewBindings.findChildViewById(rootView, id);
      if (textCvv == null) {
        break missingId;
      }

      id = R.id.views_to_invisible;
      Group viewsToInvisible = ViewBindings.findChildViewById(rootView, id);
      if (viewsToInvisible == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups succeed, so the new binding never holds a null
      // field.
      return new ViewMainProductCreditCardBinding(rootView, deptByPercent, expDate, forteText,
          guidelineEnd, guidelineProductQuarter, limitSet, lockView, logo, paymentImage,
          productName, productNumber, spentLimit, textCvv, viewsToInvisible);
    }
    // Produces a name such as "kz.calsavo.app:id/text_cvv" for the failed id. That id must exist in
    // the app's resources for this call to succeed.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, matching the exception inflate uses
    // for a null parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
