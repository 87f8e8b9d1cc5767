/*
 * Binds the item_list layout to typed fields: inflate builds the view tree from
 * R.layout.item_list, optionally adds it to a parent, and hands it to bind. bind looks up every
 * required child by ID and builds an instance holding them, and it can also be called alone on a
 * view inflated elsewhere from the same layout. Field references never change after construction,
 * and the root returned by getRoot must be a LinearLayoutCompat. A lookup that finds nothing stops
 * binding and throws a NullPointerException that names the missing resource.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.calsavo.app.R;

public final class ItemListBinding implements ViewBinding {
  /**
   * The inflated root view; kept private and exposed only through getRoot, which returns it with
   * its concrete type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field below refers to a descendant of the root found by its ID in bind; none can
   * be null once an instance exists, because bind throws instead of constructing when any lookup
   * fails.
   */
  @NonNull
  public final AppCompatImageView arrowDown;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final AppCompatTextView depositDescription;

  /**
   * A Guideline is a ConstraintLayout positioning helper rather than a visible widget, yet bind
   * still requires it like every other view here.
   */
  @NonNull
  public final Guideline depositGuideline;

  @NonNull
  public final ConstraintLayout depositImageLayout;

  @NonNull
  public final ConstraintLayout depositLayout;

  @NonNull
  public final AppCompatTextView depositTitle;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView descriptionInfo;

  @NonNull
  public final AppCompatTextView descriptionInfoRight;

  @NonNull
  public final AppCompatTextView descriptionPayment;

  @NonNull
  public final AppCompatTextView descriptionRight;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView imageDeposit;

  @NonNull
  public final AppCompatImageView imageDepositBackground;

  @NonNull
  public final LinearLayoutCompat infoTextLayout;

  @NonNull
  public final AppCompatImageView paymentIcon;

  @NonNull
  public final LinearLayoutCompat paymentTextLayout;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final LinearLayoutCompat regularTextLayout;

  @NonNull
  public final LinearLayoutCompat regularTextLayoutInfo;

  @NonNull
  public final LinearLayoutCompat regularTextLayoutRight;

  @NonNull
  public final AppCompatImageView selectorImage;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView statusBottom;

  @NonNull
  public final SwitchMaterial switchView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleInfo;

  @NonNull
  public final AppCompatTextView titleInfoRight;

  @NonNull
  public final AppCompatTextView titlePayment;

  @NonNull
  public final AppCompatTextView titleRight;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type, so
   * swapping two same-typed arguments in the call from bind, such as title and titleRight, would
   * still compile but leave fields pointing at the wrong views; keep that argument order in step
   * with this parameter list.
   */
  private ItemListBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView arrowDown,
      @NonNull AppCompatImageView arrowRight, @NonNull AppCompatCheckBox checkbox,
      @NonNull AppCompatTextView counterText, @NonNull AppCompatTextView depositDescription,
      @NonNull Guideline depositGuideline, @NonNull ConstraintLayout depositImageLayout,
      @NonNull ConstraintLayout depositLayout, @NonNull AppCompatTextView depositTitle,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView descriptionInfo,
      @NonNull AppCompatTextView descriptionInfoRight,
      @NonNull AppCompatTextView descriptionPayment, @NonNull AppCompatTextView descriptionRight,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView imageDeposit,
      @NonNull AppCompatImageView imageDepositBackground,
      @NonNull LinearLayoutCompat infoTextLayout, @NonNull AppCompatImageView paymentIcon,
      @NonNull LinearLayoutCompat paymentTextLayout, @NonNull AppCompatRadioButton radioButton,
      @NonNull LinearLayoutCompat regularTextLayout,
      @NonNull LinearLayoutCompat regularTextLayoutInfo,
      @NonNull LinearLayoutCompat regularTextLayoutRight, @NonNull AppCompatImageView selectorImage,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView statusBottom,
      @NonNull SwitchMaterial switchView, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView titleInfo, @NonNull AppCompatTextView titleInfoRight,
      @NonNull AppCompatTextView titlePayment, @NonNull AppCompatTextView titleRight) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowRight = arrowRight;
    this.checkbox = checkbox;
    this.counterText = counterText;
    this.depositDescription = depositDescription;
    this.depositGuideline = depositGuideline;
    this.depositImageLayout = depositImageLayout;
    this.depositLayout = depositLayout;
    this.depositTitle = depositTitle;
    this.description = description;
    this.descriptionInfo = descriptionInfo;
    this.descriptionInfoRight = descriptionInfoRight;
    this.descriptionPayment = descriptionPayment;
    this.descriptionRight = descriptionRight;
    this.image = image;
    this.imageDeposit = imageDeposit;
    this.imageDepositBackground = imageDepositBackground;
    this.infoTextLayout = infoTextLayout;
    this.paymentIcon = paymentIcon;
    this.paymentTextLayout = paymentTextLayout;
    this.radioButton = radioButton;
    this.regularTextLayout = regularTextLayout;
    this.regularTextLayoutInfo = regularTextLayoutInfo;
    this.regularTextLayoutRight = regularTextLayoutRight;
    this.selectorImage = selectorImage;
    this.status = status;
    this.statusBottom = statusBottom;
    this.switchView = switchView;
    this.title = title;
    this.titleInfo = titleInfo;
    this.titleInfoRight = titleInfoRight;
    this.titlePayment = titlePayment;
    this.titleRight = titleRight;
  }

  /**
   * Narrows ViewBinding.getRoot from View to LinearLayoutCompat, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; with a null parent the inflater has no parent to
   * build layout params from, so the root's layout_ attributes from the XML are not turned into
   * layout params.
   */
  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the parent.addView call below throws a NullPointerException.
   */
  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root itself rather than parent;
    // parent, when given, is still used to build the root's layout params from its XML attributes.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    // Attaching is done here by hand instead, so the binding is built from the new root in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from item_list, not only ones created by inflate. Lookups go
   * through ViewBindings.findChildViewById, which searches below rootView, and they run in the
   * order written below; the first ID that yields nothing ends the search.
   */
  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // The labeled block gives one exit for every failed lookup: break missingId skips past the
    // return to the error code after the block, so the constructor runs only when all lookups
    // succeed.
    missingId: {
      // Worked case: if arrow_down is found but arrow_right is not, id still holds
      // R.id.arrow_right when the break runs, so the message ends with that entry's full resource
      // name, of the form package:id/arrow_right. Moving a lookup changes which ID is reported
      // when several are missing.
      id = R.id.arrow_down;
      // findChildViewById is generic, so its result is cast to the declared variable type at this
      // assignment; a view of another class under this ID fails with a ClassCastException rather
      // than reaching the null check.
      AppCompatImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.counter_text;
      AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.deposit_description;
      AppCompatTextView depositDescription = ViewBindings.findChildViewById(rootView, id);
      if (depositDescription == null) {
        break missingId;
      }

      id = R.id.deposit_guideline;
      Guideline depositGuideline = ViewBindings.findChildViewById(rootView, id);
      if (depositGuideline == null) {
        break missingId;
      }

      id = R.id.deposit_image_layout;
      ConstraintLayout depositImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositImageLayout == null) {
        break missingId;
      }

      id = R.id.deposit_layout;
      ConstraintLayout depositLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositLayout == null) {
        break missingId;
      }

      id = R.id.deposit_title;
      AppCompatTextView depositTitle = ViewBindings.findChildViewById(rootView, id);
      if (depositTitle == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_info;
      AppCompatTextView descriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInfo == null) {
        break missingId;
      }

      id = R.id.description_info_right;
      AppCompatTextView descriptionInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInfoRight == null) {
        break missingId;
      }

      id = R.id.description_payment;
      AppCompatTextView descriptionPayment = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPayment == null) {
        break missingId;
      }

      id = R.id.description_right;
      AppCompatTextView descriptionRight = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRight == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_deposit;
      AppCompatImageView imageDeposit = ViewBindings.findChildViewById(rootView, id);
      if (imageDeposit == null) {
        break missingId;
      }

      id = R.id.image_deposit_background;
      AppCompatImageView imageDepositBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageDepositBackground == null) {
        break missingId;
      }

      id = R.id.info_text_layout;
      LinearLayoutCompat infoTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTextLayout == null) {
        break missingId;
      }

      id = R.id.payment_icon;
      AppCompatImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.payment_text_layout;
      LinearLayoutCompat paymentTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTextLayout == null) {
        break missingId;
      }

      id = R.id.radio_button;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.regular_text_layout;
      LinearLayoutCompat regularTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (regularTextLayout == null) {
        break missingId;
      }

      id = R.id.regular_text_layout_info;
      LinearLayoutCompat regularTextLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (regularTextLayoutInfo == null) {
        break missingId;
      }

      id = R.id.regular_text_layout_right;
      LinearLayoutCompat regularTextLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (regularTextLayoutRight == null) {
        break missingId;
      }

      id = R.id.selector_image;
      AppCompatImageView selectorImage = ViewBindings.findChildViewById(rootView, id);
      if (selectorImage == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_bottom;
      AppCompatTextView statusBottom = ViewBindings.findChildViewById(rootView, id);
      if (statusBottom == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchMaterial switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_info;
      AppCompatTextView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.title_info_right;
      AppCompatTextView titleInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoRight == null) {
        break missingId;
      }

      id = R.id.title_payment;
      AppCompatTextView titlePayment = ViewBindings.findChildViewById(rootView, id);
      if (titlePayment == null) {
        break missingId;
      }

      // title_right is the last lookup; reaching the return below means each of the thirty-three
      // child IDs was found.
      id = R.id.title_right;
      AppCompatTextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a
      // LinearLayoutCompat fails here with a ClassCastException, not with the missing-view
      // message.
      return new ItemListBinding((LinearLayoutCompat) rootView, arrowDown, arrowRight, checkbox,
          counterText, depositDescription, depositGuideline, depositImageLayout, depositLayout,
          depositTitle, description, descriptionInfo, descriptionInfoRight, descriptionPayment,
          descriptionRight, image, imageDeposit, imageDepositBackground, infoTextLayout, paymentIcon,
          paymentTextLayout, radioButton, regularTextLayout, regularTextLayoutInfo,
          regularTextLayoutRight, selectorImage, status, statusBottom, switchView, title, titleInfo,
          titleInfoRight, titlePayment, titleRight);
    }
    // Reached only through a break; id holds the ID whose lookup returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException matches the non-null contract of the fields; the exception always names
    // exactly one ID even when more views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
