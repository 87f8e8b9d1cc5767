/*
 * Connects the layout_forte_mobile_subscribed_banner ConstraintLayout to 21 typed child views.
 * They are a balance block with an eye checkbox, three usage rows for internet, minutes and SMS
 * with their linked and describe texts, the phone number, two dividers and two images. inflate
 * builds the tree and passes its root to bind. bind looks up every id in a fixed order and creates
 * an instance only if all of them are found. The first absent id stops the lookups and is reported
 * by resource name in a NullPointerException, so no field of a returned instance is null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutForteMobileSubscribedBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView describeInternetText;

  @NonNull
  public final TextView describeSmsText;

  @NonNull
  public final TextView describedMinuteText;

  @NonNull
  public final ImageView forteMobileBackgroundImage;

  @NonNull
  public final ImageView forteMobileImage;

  /**
   * Its resource id is icon_eye, so searching the layout for iconEye finds nothing. The view with
   * that id must be a CheckBox or a subclass of it.
   */
  @NonNull
  public final CheckBox iconEye;

  @NonNull
  public final LinearLayout internetLayout;

  @NonNull
  public final TextView internetText;

  @NonNull
  public final TextView linkedBalanceText;

  @NonNull
  public final TextView linkedInternetText;

  @NonNull
  public final TextView linkedMinuteText;

  @NonNull
  public final TextView linkedSmsText;

  @NonNull
  public final LinearLayout minuteLayout;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView phoneNumberText;

  /**
   * It is typed as plain View, so a view of any class with this id passes the lookup. The typed
   * fields, by contrast, need their view's class to match.
   */
  @NonNull
  public final View secondDivider;

  @NonNull
  public final LinearLayout smsLayout;

  @NonNull
  public final TextView smsText;

  @NonNull
  public final View thirdDivider;

  private LayoutForteMobileSubscribedBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout balanceLayout, @NonNull TextView balanceText,
      @NonNull TextView describeInternetText, @NonNull TextView describeSmsText,
      @NonNull TextView describedMinuteText, @NonNull ImageView forteMobileBackgroundImage,
      @NonNull ImageView forteMobileImage, @NonNull CheckBox iconEye,
      @NonNull LinearLayout internetLayout, @NonNull TextView internetText,
      @NonNull TextView linkedBalanceText, @NonNull TextView linkedInternetText,
      @NonNull TextView linkedMinuteText, @NonNull TextView linkedSmsText,
      @NonNull LinearLayout minuteLayout, @NonNull TextView minuteText,
      @NonNull TextView phoneNumberText, @NonNull View secondDivider,
      @NonNull LinearLayout smsLayout, @NonNull TextView smsText, @NonNull View thirdDivider) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.balanceText = balanceText;
    this.describeInternetText = describeInternetText;
    this.describeSmsText = describeSmsText;
    this.describedMinuteText = describedMinuteText;
    this.forteMobileBackgroundImage = forteMobileBackgroundImage;
    this.forteMobileImage = forteMobileImage;
    this.iconEye = iconEye;
    this.internetLayout = internetLayout;
    this.internetText = internetText;
    this.linkedBalanceText = linkedBalanceText;
    this.linkedInternetText = linkedInternetText;
    this.linkedMinuteText = linkedMinuteText;
    this.linkedSmsText = linkedSmsText;
    this.minuteLayout = minuteLayout;
    this.minuteText = minuteText;
    this.phoneNumberText = phoneNumberText;
    this.secondDivider = secondDivider;
    this.smsLayout = smsLayout;
    this.smsText = smsText;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForteMobileSubscribedBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This form has no parent, so attaching the view and giving it parent layout params are left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForteMobileSubscribedBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params, while bind
    // still receives the inflated banner and not the parent. If attachToParent is true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_forte_mobile_subscribed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForteMobileSubscribedBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.balanceLayout;
      // findChildViewById returns a generic type, so the cast to ConstraintLayout happens at this
      // assignment. A view of another class under this id throws ClassCastException, not the
      // missing-view error.
      ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.describeInternetText;
      TextView describeInternetText = ViewBindings.findChildViewById(rootView, id);
      if (describeInternetText == null) {
        break missingId;
      }

      id = R.id.describeSmsText;
      TextView describeSmsText = ViewBindings.findChildViewById(rootView, id);
      if (describeSmsText == null) {
        break missingId;
      }

      id = R.id.describedMinuteText;
      TextView describedMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (describedMinuteText == null) {
        break missingId;
      }

      id = R.id.forteMobileBackgroundImage;
      ImageView forteMobileBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (forteMobileBackgroundImage == null) {
        break missingId;
      }

      id = R.id.forteMobileImage;
      ImageView forteMobileImage = ViewBindings.findChildViewById(rootView, id);
      if (forteMobileImage == null) {
        break missingId;
      }

      // The lookup uses the underscored id icon_eye. If the checkbox is absent, the exception
      // message names icon_eye and not the field name.
      id = R.id.icon_eye;
      CheckBox iconEye = ViewBindings.findChildViewById(rootView, id);
      if (iconEye == null) {
        break missingId;
      }

      id = R.id.internetLayout;
      LinearLayout internetLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetLayout == null) {
        break missingId;
      }

      id = R.id.internetText;
      TextView internetText = ViewBindings.findChildViewById(rootView, id);
      if (internetText == null) {
        break missingId;
      }

      // The four linked texts are checked after the internet row and before the minute row. This
      // order only decides which id the exception names when several views are missing.
      id = R.id.linkedBalanceText;
      TextView linkedBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (linkedBalanceText == null) {
        break missingId;
      }

      id = R.id.linkedInternetText;
      TextView linkedInternetText = ViewBindings.findChildViewById(rootView, id);
      if (linkedInternetText == null) {
        break missingId;
      }

      id = R.id.linkedMinuteText;
      TextView linkedMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (linkedMinuteText == null) {
        break missingId;
      }

      id = R.id.linkedSmsText;
      TextView linkedSmsText = ViewBindings.findChildViewById(rootView, id);
      if (linkedSmsText == null) {
        break missingId;
      }

      id = R.id.minuteLayout;
      LinearLayout minuteLayout = ViewBindings.findChildViewById(rootView, id);
      if (minuteLayout == null) {
        break missingId;
      }

      id = R.id.minuteText;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.phoneNumberText;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      // A divider is required just like the text views. An absent secondDivider fails bind even if
      // every text view is present.
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.smsLayout;
      LinearLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.smsText;
      TextView smsText = ViewBindings.findChildViewById(rootView, id);
      if (smsText == null) {
        break missingId;
      }

      id = R.id.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // Reaching this line means all 21 lookups returned views, which is what allows every field
      // to be declared @NonNull.
      return new LayoutForteMobileSubscribedBannerBinding((ConstraintLayout) rootView,
          balanceLayout, balanceText, describeInternetText, describeSmsText, describedMinuteText,
          forteMobileBackgroundImage, forteMobileImage, iconEye, internetLayout, internetText,
          linkedBalanceText, linkedInternetText, linkedMinuteText, linkedSmsText, minuteLayout,
          minuteText, phoneNumberText, secondDivider, smsLayout, smsText, thirdDivider);
    }
    // This line is reached only through a break, so id holds the first lookup that failed. For
    // example, an absent smsText leaves id at R.id.smsText, and the message ends with that full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
