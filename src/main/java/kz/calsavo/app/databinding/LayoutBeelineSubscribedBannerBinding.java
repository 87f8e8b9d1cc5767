/*
 * Binds the subscribed-banner layout, whose ConstraintLayout root holds seventeen required
 * descendants: four LinearLayouts, nine TextViews, three plain Views and one ImageView. inflate
 * builds the tree and hands its root to bind. bind checks every child in turn and either throws a
 * NullPointerException naming the first missing id or constructs the binding with all eighteen
 * references. The fields are final, so a binding stays tied to the tree it was built from, and a
 * newly inflated tree needs a fresh bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutBeelineSubscribedBannerBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, so getRoot returns that type and bind casts to it;
   * binding a tree whose root has another class throws ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beelineBalanceLayout;

  @NonNull
  public final TextView beelineBalanceText;

  @NonNull
  public final ImageView beelineImage;

  @NonNull
  public final LinearLayout beelineInternetLayout;

  @NonNull
  public final TextView beelineInternetText;

  @NonNull
  public final TextView beelineLinkedBalanceText;

  @NonNull
  public final TextView beelineLinkedInternetText;

  @NonNull
  public final TextView beelineLinkedMinuteText;

  @NonNull
  public final LinearLayout beelineMinuteLayout;

  @NonNull
  public final TextView beelineMinuteText;

  @NonNull
  public final TextView beelinePhoneNumberText;

  @NonNull
  public final LinearLayout beelineSmsLayout;

  @NonNull
  public final TextView beelineSmsText;

  /**
   * The three divider fields are typed as plain View, so any view class under these ids passes
   * bind's checks.
   */
  @NonNull
  public final View firstDivider;

  /**
   * This name lacks the prefix its sibling text fields share, so it sorts after firstDivider in
   * bind's alphabetical lookup order instead of next to the other linked texts.
   */
  @NonNull
  public final TextView linkedSmsText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * Takes eighteen parameters: the root first, then the children in bind's lookup order. Many
   * share the same type, so swapping two arguments compiles without error; edits must keep the
   * parameter order matched to the field assignments.
   */
  private LayoutBeelineSubscribedBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beelineBalanceLayout, @NonNull TextView beelineBalanceText,
      @NonNull ImageView beelineImage, @NonNull LinearLayout beelineInternetLayout,
      @NonNull TextView beelineInternetText, @NonNull TextView beelineLinkedBalanceText,
      @NonNull TextView beelineLinkedInternetText, @NonNull TextView beelineLinkedMinuteText,
      @NonNull LinearLayout beelineMinuteLayout, @NonNull TextView beelineMinuteText,
      @NonNull TextView beelinePhoneNumberText, @NonNull LinearLayout beelineSmsLayout,
      @NonNull TextView beelineSmsText, @NonNull View firstDivider,
      @NonNull TextView linkedSmsText, @NonNull View secondDivider, @NonNull View thirdDivider) {
    this.rootView = rootView;
    this.beelineBalanceLayout = beelineBalanceLayout;
    this.beelineBalanceText = beelineBalanceText;
    this.beelineImage = beelineImage;
    this.beelineInternetLayout = beelineInternetLayout;
    this.beelineInternetText = beelineInternetText;
    this.beelineLinkedBalanceText = beelineLinkedBalanceText;
    this.beelineLinkedInternetText = beelineLinkedInternetText;
    this.beelineLinkedMinuteText = beelineLinkedMinuteText;
    this.beelineMinuteLayout = beelineMinuteLayout;
    this.beelineMinuteText = beelineMinuteText;
    this.beelinePhoneNumberText = beelinePhoneNumberText;
    this.beelineSmsLayout = beelineSmsLayout;
    this.beelineSmsText = beelineSmsText;
    this.firstDivider = firstDivider;
    this.linkedSmsText = linkedSmsText;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeelineSubscribedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeelineSubscribedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the banner's own root; a non-null parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_beeline_subscribed_banner, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeelineSubscribedBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Each lookup either assigns its local and falls through, or breaks out with id naming that
    // view. On success, all seventeen searches below the root run before the binding is built.
    missingId: {
      id = R.id.beelineBalanceLayout;
      // The generic result is cast to LinearLayout on assignment, so a view of another class under
      // this id throws ClassCastException instead of being reported as missing.
      LinearLayout beelineBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (beelineBalanceLayout == null) {
        break missingId;
      }

      id = R.id.beelineBalanceText;
      TextView beelineBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (beelineBalanceText == null) {
        break missingId;
      }

      id = R.id.beelineImage;
      ImageView beelineImage = ViewBindings.findChildViewById(rootView, id);
      if (beelineImage == null) {
        break missingId;
      }

      id = R.id.beelineInternetLayout;
      LinearLayout beelineInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (beelineInternetLayout == null) {
        break missingId;
      }

      id = R.id.beelineInternetText;
      TextView beelineInternetText = ViewBindings.findChildViewById(rootView, id);
      if (beelineInternetText == null) {
        break missingId;
      }

      id = R.id.beelineLinkedBalanceText;
      TextView beelineLinkedBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (beelineLinkedBalanceText == null) {
        break missingId;
      }

      id = R.id.beelineLinkedInternetText;
      TextView beelineLinkedInternetText = ViewBindings.findChildViewById(rootView, id);
      if (beelineLinkedInternetText == null) {
        break missingId;
      }

      id = R.id.beelineLinkedMinuteText;
      TextView beelineLinkedMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (beelineLinkedMinuteText == null) {
        break missingId;
      }

      id = R.id.beelineMinuteLayout;
      LinearLayout beelineMinuteLayout = ViewBindings.findChildViewById(rootView, id);
      if (beelineMinuteLayout == null) {
        break missingId;
      }

      id = R.id.beelineMinuteText;
      TextView beelineMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (beelineMinuteText == null) {
        break missingId;
      }

      id = R.id.beelinePhoneNumberText;
      TextView beelinePhoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (beelinePhoneNumberText == null) {
        break missingId;
      }

      id = R.id.beelineSmsLayout;
      LinearLayout beelineSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (beelineSmsLayout == null) {
        break missingId;
      }

      id = R.id.beelineSmsText;
      TextView beelineSmsText = ViewBindings.findChildViewById(rootView, id);
      if (beelineSmsText == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.linkedSmsText;
      TextView linkedSmsText = ViewBindings.findChildViewById(rootView, id);
      if (linkedSmsText == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every argument is non-null, as the
      // annotations promise.
      return new LayoutBeelineSubscribedBannerBinding((ConstraintLayout) rootView,
          beelineBalanceLayout, beelineBalanceText, beelineImage, beelineInternetLayout,
          beelineInternetText, beelineLinkedBalanceText, beelineLinkedInternetText,
          beelineLinkedMinuteText, beelineMinuteLayout, beelineMinuteText, beelinePhoneNumberText,
          beelineSmsLayout, beelineSmsText, firstDivider, linkedSmsText, secondDivider, thirdDivider);
    }
    // Runs only after a break, when id holds the failed lookup's id; getResourceName turns it into
    // package:type/entry form, so a missing thirdDivider gives a message ending in
    // id/thirdDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
