/*
 * Maps the views of the fragment_referral_content layout onto typed, non-null fields, covering the
 * same fourteen IDs as FragmentReferralContentABinding. inflate attaches the layout's views to the
 * supplied parent, and that parent becomes the root handed to bind. bind checks each ID in turn
 * and returns a binding only when all are found. A missing view stops the search at once and
 * surfaces as a NullPointerException naming it.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentReferralContentBinding implements ViewBinding {
  /**
   * Root the lookups ran under; when created by inflate it is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView condition;

  /**
   * Typed only as View, so any widget-specific call on it needs a cast.
   */
  @NonNull
  public final View conditionBackground;

  @NonNull
  public final TextView conditionResult;

  /**
   * ConstraintLayout group, used to show or hide the views it references together.
   */
  @NonNull
  public final Group contentViews;

  @NonNull
  public final ImageView copyLink;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView inviteFromContacts;

  @NonNull
  public final View linkBackground;

  @NonNull
  public final TextView referralLink;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Bound as Button; a view of another class under this ID would fail the cast in bind rather than
   * be reported as missing.
   */
  @NonNull
  public final Button shareLinkButton;

  @NonNull
  public final TextView title;

  private FragmentReferralContentBinding(@NonNull View rootView, @NonNull TextView amount,
      @NonNull TextView condition, @NonNull View conditionBackground,
      @NonNull TextView conditionResult, @NonNull Group contentViews,
      @NonNull ImageView copyLink, @NonNull TextView description, @NonNull ImageView giftImage,
      @NonNull TextView inviteFromContacts, @NonNull View linkBackground,
      @NonNull TextView referralLink, @NonNull ScrollView scrollView,
      @NonNull Button shareLinkButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.condition = condition;
    this.conditionBackground = conditionBackground;
    this.conditionResult = conditionResult;
    this.contentViews = contentViews;
    this.copyLink = copyLink;
    this.description = description;
    this.giftImage = giftImage;
    this.inviteFromContacts = inviteFromContacts;
    this.linkBackground = linkBackground;
    this.referralLink = referralLink;
    this.scrollView = scrollView;
    this.shareLinkButton = shareLinkButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not guard at run time, so a null parent is rejected here with
    // the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent attaches the inflated views to it, so the parent, not a returned
    // view, is searched by bind.
    inflater.inflate(R.layout.fragment_referral_content, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentReferralContentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break it still identifies the missing view.
    int id;
    missingId: {
      // Lookups follow field order; if amount and title are both missing, amount is reported,
      // because it is checked first.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }
      id = R.id.condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }
      id = R.id.conditionBackground;
      View conditionBackground = ViewBindings.findChildViewById(rootView, id);
      if (conditionBackground == null) {
        break missingId;
      }
      id = R.id.conditionResult;
      TextView conditionResult = ViewBindings.findChildViewById(rootView, id);
      if (conditionResult == null) {
        break missingId;
      }
      id = R.id.contentViews;
      Group contentViews = ViewBindings.findChildViewById(rootView, id);
      if (contentViews == null) {
        break missingId;
      }
      id = R.id.copyLink;
      ImageView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.giftImage;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }
      id = R.id.inviteFromContacts;
      TextView inviteFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (inviteFromContacts == null) {
        break missingId;
      }
      id = R.id.linkBackground;
      View linkBackground = ViewBindings.findChildViewById(rootView, id);
      if (linkBackground == null) {
        break missingId;
      }
      id = R.id.referralLink;
      TextView referralLink = ViewBindings.findChildViewById(rootView, id);
      if (referralLink == null) {
        break missingId;
      }
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.shareLinkButton;
      Button shareLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButton == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups succeeded.
      return new FragmentReferralContentBinding(rootView, amount, condition, conditionBackground,
          conditionResult, contentViews, copyLink, description, giftImage, inviteFromContacts,
          linkBackground, referralLink, scrollView, shareLinkButton, title);
    }
    // Converts the failing ID to its resource name, e.g. one ending in id/shareLinkButton when
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
