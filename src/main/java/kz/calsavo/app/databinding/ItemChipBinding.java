/*
 * Binds the item_chip layout, whose root is a LinearLayoutCompat, to twenty-six child views: image
 * views, text views, nested LinearLayoutCompat containers, a check box, a radio button and a
 * switch. Callers get an instance from either inflate overload, which inflates the layout and
 * passes its root to bind, or by calling bind on a root they already have. bind resolves every
 * child by id, in the same order as the fields. It builds the binding only when all children are
 * present, so every public field is non-null for the life of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout item_chip.xml.
 *
 * <p>It implements the {@link ViewBinding} interface, and can be bound to a view hierarchy using {@link #bind}
 * or {@link #inflate} methods.
 */
public final class ItemChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView arrowDown;

  @NonNull
  public final AppCompatImageView arrowRight;

  /**
   * The check box, radio button, switch and selector image are each required children, so every
   * bound chip carries all of these controls whether or not they are shown.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatTextView counterText;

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

  /**
   * Typed as the Material library's SwitchMaterial, so the view with this id must be that class or
   * a subclass for the lookup in bind to succeed.
   */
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
   * Takes the root and the 26 children in field order, and bind passes them in that same order.
   * Adding or removing a view means changing the field list, this parameter list and the call in
   * bind together.
   */
  private ItemChipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrowDown, @NonNull AppCompatImageView arrowRight,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatTextView counterText,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView descriptionInfo,
      @NonNull AppCompatTextView descriptionInfoRight,
      @NonNull AppCompatTextView descriptionPayment,
      @NonNull AppCompatTextView descriptionRight, @NonNull AppCompatImageView image,
      @NonNull LinearLayoutCompat infoTextLayout, @NonNull AppCompatImageView paymentIcon,
      @NonNull LinearLayoutCompat paymentTextLayout, @NonNull AppCompatRadioButton radioButton,
      @NonNull LinearLayoutCompat regularTextLayout,
      @NonNull LinearLayoutCompat regularTextLayoutInfo,
      @NonNull LinearLayoutCompat regularTextLayoutRight,
      @NonNull AppCompatImageView selectorImage, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView statusBottom, @NonNull SwitchMaterial switchView,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView titleInfo,
      @NonNull AppCompatTextView titleInfoRight, @NonNull AppCompatTextView titlePayment,
      @NonNull AppCompatTextView titleRight) {
    // Only stores references; no view state is read or changed while binding.
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowRight = arrowRight;
    this.checkbox = checkbox;
    this.counterText = counterText;
    this.description = description;
    this.descriptionInfo = descriptionInfo;
    this.descriptionInfoRight = descriptionInfoRight;
    this.descriptionPayment = descriptionPayment;
    this.descriptionRight = descriptionRight;
    this.image = image;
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
   * Returns the LinearLayoutCompat root given to bind, narrowing the View return type of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. false keeps
    // the return value as the inflated LinearLayoutCompat rather than parent, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.item_chip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent is dereferenced here, so it must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Twenty-six lookups follow, each setting id first. A break from any of them skips the
    // constructor call, so only the first absent view in this order is reported. For example, a
    // layout missing both status and title reports status, because status is checked earlier.
    missingId: {
      id = R.id.arrow_down;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of the wrong class with this id throws ClassCastException instead of taking the
      // missing-id path.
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

      // The order of checks decides only which id is reported when several views are absent, not
      // whether binding succeeds.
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

      id = R.id.title_right;
      AppCompatTextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the cast requires the layout root to
      // be a LinearLayoutCompat.
      return new ItemChipBinding((LinearLayoutCompat) rootView, arrowDown, arrowRight, checkbox,
          counterText, description, descriptionInfo, descriptionInfoRight, descriptionPayment,
          descriptionRight, image, infoTextLayout, paymentIcon, paymentTextLayout, radioButton,
          regularTextLayout, regularTextLayoutInfo, regularTextLayoutRight, selectorImage, status,
          statusBottom, switchView, title, titleInfo, titleInfoRight, titlePayment, titleRight);
    }
    // Turns the id left by the failing lookup into its full resource name. For example, the
    // message names the status entry when status was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
