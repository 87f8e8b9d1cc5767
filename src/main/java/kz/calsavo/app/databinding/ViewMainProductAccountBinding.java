/*
 * Binds the account product card layout to typed fields so callers reach its views without their
 * own lookups. inflate adds the layout's content directly into the given parent and then binds
 * that same parent, so the parent becomes the binding's root. bind looks up ten required views in
 * a fixed order and builds the instance only when every one is found. Otherwise it stops at the
 * first absent view and throws with that view's resource name. All fields are final and are set
 * once by the private constructor.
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
import kz.calsavo.app.ui.main.home.view.pager.productView.CardClosingView;

public final class ViewMainProductAccountBinding implements ViewBinding {
  /**
   * This is the view whose descendants were searched. After inflate it is the caller's parent, not
   * a newly created view, and getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardClosingView closingView;

  @NonNull
  public final TextView forteText;

  /**
   * A Guideline is never drawn. It only gives other views in the layout a line to constrain
   * against.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineProductQuarter;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNumber;

  /**
   * A ConstraintLayout Group. Setting its visibility applies the same visibility to every view it
   * references, so several views can be hidden or shown with one call.
   */
  @NonNull
  public final Group viewsToInvisible;

  @NonNull
  public final TextView withdrawalAmount;

  @NonNull
  public final TextView withdrawalTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes it only views it
   * has already checked are non-null.
   */
  private ViewMainProductAccountBinding(@NonNull View rootView,
      @NonNull CardClosingView closingView, @NonNull TextView forteText,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineProductQuarter,
      @NonNull ImageView logo, @NonNull TextView productName, @NonNull TextView productNumber,
      @NonNull Group viewsToInvisible, @NonNull TextView withdrawalAmount,
      @NonNull TextView withdrawalTitle) {
    this.rootView = rootView;
    this.closingView = closingView;
    this.forteText = forteText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineProductQuarter = guidelineProductQuarter;
    this.logo = logo;
    this.productName = productName;
    this.productNumber = productNumber;
    this.viewsToInvisible = viewsToInvisible;
    this.withdrawalAmount = withdrawalAmount;
    this.withdrawalTitle = withdrawalTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainProductAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new children to parent. Its return value is not kept
    // because the lookups run on parent directly.
    inflater.inflate(R.layout.view_main_product_account, parent);
    // bind searches parent's descendants, so views parent already held are also part of the
    // search, not just the ones just added.
    return ViewMainProductAccountBinding.bind(parent);
  }

  @NonNull
  public static ViewMainProductAccountBinding bind(@NonNull View rootView) {
    // After a break, id still holds the value set just before the failed lookup, so it identifies
    // exactly the view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception below.
    // The lookup order decides which id is reported when several are missing. For example, with
    // both logo and product_name absent, logo is checked first, so logo is the one named.
    missingId: {
      id = R.id.closingView;
      // findChildViewById returns null when no descendant has the id. A match of a different class
      // fails with ClassCastException at this typed assignment instead of reaching the break.
      CardClosingView closingView = ViewBindings.findChildViewById(rootView, id);
      if (closingView == null) {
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

      id = R.id.product_number;
      TextView productNumber = ViewBindings.findChildViewById(rootView, id);
      if (productNumber == null) {
        break missingId;
      }

      id = R.id.views_to_invisible;
      Group viewsToInvisible = ViewBindings.findChildViewById(rootView, id);
      if (viewsToInvisible == null) {
        break missingId;
      }

      id = R.id.withdrawal_amount;
      TextView withdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAmount == null) {
        break missingId;
      }

      id = R.id.withdrawal_title;
      TextView withdrawalTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalTitle == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned views.
      return new ViewMainProductAccountBinding(rootView, closingView, forteText, guidelineEnd,
          guidelineProductQuarter, logo, productName, productNumber, viewsToInvisible,
          withdrawalAmount, withdrawalTitle);
    }
    // Turns the numeric id into a readable name of the form "package:id/entry", such as
    // "kz.calsavo.app:id/logo" when the logo view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, the same type that inflate throws for
    // a null parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
