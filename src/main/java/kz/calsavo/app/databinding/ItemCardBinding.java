/*
 * Holds direct references to the views of the item_card layout so callers can reach them without
 * repeated lookups. inflate builds the view tree from R.layout.item_card and hands its root to
 * bind. bind resolves each child by its ID and stops at the first one that is absent; otherwise it
 * passes all of them to the private constructor. A binding therefore exists only when the whole
 * set of views was found. Its fields are final, so it stays tied to the one view tree it was built
 * from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.calsavo.app.R;

public final class ItemCardBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed through getRoot, which returns it with its
   * concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public view field below is final and non-null once constructed, because bind refuses to
   * build a binding when any lookup returns null, so callers can use them without null checks.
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

  /**
   * Only the RecyclerView container is held here; no adapter or layout manager is set on it by
   * this class.
   */
  @NonNull
  public final RecyclerView recyclerMulticard;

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
   * Private so instances come only from bind, which is what guarantees the non-null fields. The
   * argument order must match the constructor call in bind exactly: many arguments share the type
   * AppCompatTextView, so swapping two of them would still compile but wire the wrong view to a
   * field.
   */
  private ItemCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrowDown, @NonNull AppCompatImageView arrowRight,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatTextView counterText,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView descriptionInfo,
      @NonNull AppCompatTextView descriptionInfoRight,
      @NonNull AppCompatTextView descriptionPayment, @NonNull AppCompatTextView descriptionRight,
      @NonNull AppCompatImageView image, @NonNull LinearLayoutCompat infoTextLayout,
      @NonNull AppCompatImageView paymentIcon, @NonNull LinearLayoutCompat paymentTextLayout,
      @NonNull AppCompatRadioButton radioButton, @NonNull RecyclerView recyclerMulticard,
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
    this.recyclerMulticard = recyclerMulticard;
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

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Narrows ViewBinding's View return type to LinearLayoutCompat, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes from XML are not applied until the caller adds the view to a container.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to create LayoutParams for the root. Attaching is done
   * separately so that bind always receives the layout's own root; inflating with attachToRoot
   * true would return the parent instead.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card, parent, false);
    // When attachToParent is true, parent must be non-null. The single-argument overload passes
    // false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed,
    // which the code after the block turns into a resource name.
    int id;
    // Each break leaves this block early and skips the constructor call, so control reaches the
    // return only when every lookup succeeds. Lookups run in a fixed order, so only the first
    // absent view is reported: if both checkbox and title are missing, the message names checkbox.
    missingId: {
      // Each field name is its layout ID in camel case, e.g. arrow_down becomes arrowDown.
      id = R.id.arrow_down;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the ID. The assignment casts the result to the declared type, so a view of a
      // different class with this ID throws ClassCastException here rather than being reported as
      // missing.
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

      id = R.id.recyclerMulticard;
      RecyclerView recyclerMulticard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMulticard == null) {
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
      // The view with ID switch_view must be a SwitchMaterial or a subclass of it for this
      // assignment to succeed.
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

      id = R.id.title_right;
      AppCompatTextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      // The cast assumes rootView is the item_card root; any other root type throws
      // ClassCastException instead of the missing-view error below.
      return new ItemCardBinding((LinearLayoutCompat) rootView, arrowDown, arrowRight, checkbox,
          counterText, description, descriptionInfo, descriptionInfoRight, descriptionPayment,
          descriptionRight, image, infoTextLayout, paymentIcon, paymentTextLayout, radioButton,
          recyclerMulticard, regularTextLayout, regularTextLayoutInfo, regularTextLayoutRight,
          selectorImage, status, statusBottom, switchView, title, titleInfo, titleInfoRight,
          titlePayment, titleRight);
    }
    // getResourceName gives the full "package:type/entry" name, e.g. "kz.calsavo.app:id/title" for a
    // missing title view. That points the message at the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
