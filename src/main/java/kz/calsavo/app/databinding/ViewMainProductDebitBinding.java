/*
 * Gives typed access to the twelve required views of the debit product layout. The layout shares
 * most of its ids with the credit card layout, but adds an additional-card label and has no limit
 * or spending fields. inflate attaches the layout's content to the given parent and binds that
 * parent, making the parent the root. bind checks each view in order, builds the binding only when
 * all twelve are found, and otherwise throws naming the first missing id.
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

public final class ViewMainProductDebitBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind, and is returned by
   * getRoot. None of the fields below is this view itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView additionalCardLabel;

  @NonNull
  public final TextView expDate;

  @NonNull
  public final TextView forteText;

  /**
   * Guidelines are not drawn. They serve only as anchors for other views' constraints in the
   * layout.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineProductQuarter;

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
  public final TextView textCvv;

  /**
   * A ConstraintLayout Group, so one visibility change here affects all the views it references.
   */
  @NonNull
  public final Group viewsToInvisible;

  /**
   * The constructor is private, so every instance goes through bind's non-null checks first.
   */
  private ViewMainProductDebitBinding(@NonNull View rootView,
      @NonNull TextView additionalCardLabel, @NonNull TextView expDate,
      @NonNull TextView forteText, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineProductQuarter, @NonNull LockView lockView,
      @NonNull ImageView logo, @NonNull ImageView paymentImage, @NonNull TextView productName,
      @NonNull TextView productNumber, @NonNull TextView textCvv, @NonNull Group viewsToInvisible) {
    this.rootView = rootView;
    this.additionalCardLabel = additionalCardLabel;
    this.expDate = expDate;
    this.forteText = forteText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineProductQuarter = guidelineProductQuarter;
    this.lockView = lockView;
    this.logo = logo;
    this.paymentImage = paymentImage;
    this.productName = productName;
    this.productNumber = productNumber;
    this.textCvv = textCvv;
    this.viewsToInvisible = viewsToInvisible;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainProductDebitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails immediately with the message "parent", before any inflation or lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Children are added to parent, and parent is what bind receives on the next line, so the
    // inflater's return value is not needed.
    inflater.inflate(R.layout.view_main_product_debit, parent);
    return ViewMainProductDebitBinding.bind(parent);
  }

  @NonNull
  public static ViewMainProductDebitBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it carries the id of the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the shared exception path. With both logo and
    // text_cvv missing, logo is reported, because it is looked up before text_cvv.
    missingId: {
      id = R.id.additional_card_label;
      TextView additionalCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalCardLabel == null) {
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

      id = R.id.lockView;
      // The result must be a LockView. A view of another class under this id throws
      // ClassCastException at this assignment.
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

      // Runs only when all twelve lookups have returned views.
      return new ViewMainProductDebitBinding(rootView, additionalCardLabel, expDate, forteText,
          guidelineEnd, guidelineProductQuarter, lockView, logo, paymentImage, productName,
          productNumber, textCvv, viewsToInvisible);
    }
    // The message names the failing id in "package:id/entry" form, for example
    // "kz.calsavo.app:id/exp_date".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type used both for a missing view here and for a null parent in
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
