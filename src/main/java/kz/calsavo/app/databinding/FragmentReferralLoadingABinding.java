/*
 * Binds the views of the fragment_referral_loading_a layout to typed public fields, so callers can
 * reach them without their own id lookups. inflate adds the layout's views straight into the
 * caller's parent and then passes that same parent to bind, so the parent becomes the root of the
 * binding. bind looks up fifteen child views by id in a fixed order and stops at the first one
 * that is absent. The private constructor runs only after every lookup has succeeded, so a built
 * instance never holds a null field.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * Holds only view references and keeps no other state; it creates no views itself apart from what
 * inflate asks the inflater for.
 */
public final class FragmentReferralLoadingABinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent, not a view taken from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View amountLoading;

  @NonNull
  public final View conditionBackgroundLoading;

  @NonNull
  public final View conditionLoading;

  @NonNull
  public final View conditionResultLoading;

  @NonNull
  public final View conditionResultLoading1;

  @NonNull
  public final ImageView copyLinkLoading;

  @NonNull
  public final View descriptionLoading;

  @NonNull
  public final ImageView giftImageLoading;

  @NonNull
  public final View inviteFromContacts;

  @NonNull
  public final View linkBackgroundLoading;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references,
   * so one call on this field can show or hide several views of the layout together.
   */
  @NonNull
  public final Group loadingViews;

  @NonNull
  public final View referralLinkLoading;

  @NonNull
  public final ScrollView scrollViewLoading;

  @NonNull
  public final Button shareLinkButtonLoading;

  @NonNull
  public final View titleLoading;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentReferralLoadingABinding(@NonNull View rootView, @NonNull View amountLoading,
      @NonNull View conditionBackgroundLoading, @NonNull View conditionLoading,
      @NonNull View conditionResultLoading, @NonNull View conditionResultLoading1,
      @NonNull ImageView copyLinkLoading, @NonNull View descriptionLoading,
      @NonNull ImageView giftImageLoading, @NonNull View inviteFromContacts,
      @NonNull View linkBackgroundLoading, @NonNull Group loadingViews,
      @NonNull View referralLinkLoading, @NonNull ScrollView scrollViewLoading,
      @NonNull Button shareLinkButtonLoading, @NonNull View titleLoading) {
    this.rootView = rootView;
    this.amountLoading = amountLoading;
    this.conditionBackgroundLoading = conditionBackgroundLoading;
    this.conditionLoading = conditionLoading;
    this.conditionResultLoading = conditionResultLoading;
    this.conditionResultLoading1 = conditionResultLoading1;
    this.copyLinkLoading = copyLinkLoading;
    this.descriptionLoading = descriptionLoading;
    this.giftImageLoading = giftImageLoading;
    this.inviteFromContacts = inviteFromContacts;
    this.linkBackgroundLoading = linkBackgroundLoading;
    this.loadingViews = loadingViews;
    this.referralLinkLoading = referralLinkLoading;
    this.scrollViewLoading = scrollViewLoading;
    this.shareLinkButtonLoading = shareLinkButtonLoading;
    this.titleLoading = titleLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralLoadingABinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it during inflation and is then
    // used as the root for bind; the explicit check gives a named exception even when the
    // annotation is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a root without an attach flag attaches the new views to parent, and the returned
    // view is not kept because bind searches from parent. Calling inflate twice on the same parent
    // adds a second set of these views to it.
    inflater.inflate(R.layout.fragment_referral_loading_a, parent);
    return bind(parent);
  }

  /**
   * Accepts any view whose subtree holds all fifteen ids; nothing checks that the views came from
   * this particular layout.
   */
  @NonNull
  public static FragmentReferralLoadingABinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block gives every failed lookup one exit: a null result breaks out while id
    // still holds the id that was not found.
    missingId: {
      id = R.id.amountLoading;
      View amountLoading = ViewBindings.findChildViewById(rootView, id);
      if (amountLoading == null) {
        break missingId;
      }

      id = R.id.conditionBackgroundLoading;
      View conditionBackgroundLoading = ViewBindings.findChildViewById(rootView, id);
      if (conditionBackgroundLoading == null) {
        break missingId;
      }

      id = R.id.conditionLoading;
      View conditionLoading = ViewBindings.findChildViewById(rootView, id);
      if (conditionLoading == null) {
        break missingId;
      }

      id = R.id.conditionResultLoading;
      View conditionResultLoading = ViewBindings.findChildViewById(rootView, id);
      if (conditionResultLoading == null) {
        break missingId;
      }

      id = R.id.conditionResultLoading1;
      View conditionResultLoading1 = ViewBindings.findChildViewById(rootView, id);
      if (conditionResultLoading1 == null) {
        break missingId;
      }

      id = R.id.copyLinkLoading;
      // findChildViewById returns a generic type, so its result is cast on assignment; a view with
      // this id that is not an ImageView throws ClassCastException here, not the missing-view
      // exception.
      ImageView copyLinkLoading = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkLoading == null) {
        break missingId;
      }

      id = R.id.descriptionLoading;
      View descriptionLoading = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLoading == null) {
        break missingId;
      }

      id = R.id.giftImageLoading;
      ImageView giftImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (giftImageLoading == null) {
        break missingId;
      }

      id = R.id.inviteFromContacts;
      View inviteFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (inviteFromContacts == null) {
        break missingId;
      }

      id = R.id.linkBackgroundLoading;
      View linkBackgroundLoading = ViewBindings.findChildViewById(rootView, id);
      if (linkBackgroundLoading == null) {
        break missingId;
      }

      id = R.id.loadingViews;
      Group loadingViews = ViewBindings.findChildViewById(rootView, id);
      if (loadingViews == null) {
        break missingId;
      }

      id = R.id.referralLinkLoading;
      View referralLinkLoading = ViewBindings.findChildViewById(rootView, id);
      if (referralLinkLoading == null) {
        break missingId;
      }

      id = R.id.scrollViewLoading;
      ScrollView scrollViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLoading == null) {
        break missingId;
      }

      id = R.id.shareLinkButtonLoading;
      Button shareLinkButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButtonLoading == null) {
        break missingId;
      }

      id = R.id.titleLoading;
      View titleLoading = ViewBindings.findChildViewById(rootView, id);
      if (titleLoading == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new FragmentReferralLoadingABinding(rootView, amountLoading,
          conditionBackgroundLoading, conditionLoading, conditionResultLoading,
          conditionResultLoading1, copyLinkLoading, descriptionLoading, giftImageLoading,
          inviteFromContacts, linkBackgroundLoading, loadingViews, referralLinkLoading,
          scrollViewLoading, shareLinkButtonLoading, titleLoading);
    }
    // Example: if amountLoading and conditionBackgroundLoading are found but conditionLoading is
    // not, id is R.id.conditionLoading when the block exits, and its full resource name ends up in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
