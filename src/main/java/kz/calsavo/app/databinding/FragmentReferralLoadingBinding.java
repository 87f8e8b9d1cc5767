/*
 * Binds the views of the fragment_referral_loading layout to typed public fields. inflate attaches
 * the layout to the caller's parent and binds that parent, so the parent serves as the root. bind
 * looks up fifteen views by id in a fixed order and throws on the first one missing; only a
 * complete set reaches the private constructor. It has the same views as the loading A binding,
 * except that referralLinkLoading is typed as a TextView here, so its text can be set without a
 * cast.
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

/**
 * Holds view references only; all fields are final and set once, by the constructor.
 */
public final class FragmentReferralLoadingBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate it is the caller's parent, not a view taken from the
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
   * A ConstraintLayout Group: visibility set on it is applied to every view it references, so
   * several views of the layout can be shown or hidden with one call.
   */
  @NonNull
  public final Group loadingViews;

  /**
   * Typed as TextView, so the lookup in bind casts to TextView and fails with ClassCastException
   * if the view with this id is of another type.
   */
  @NonNull
  public final TextView referralLinkLoading;

  @NonNull
  public final ScrollView scrollViewLoading;

  @NonNull
  public final Button shareLinkButtonLoading;

  @NonNull
  public final View titleLoading;

  /**
   * Private so that instances exist only after bind has found every view.
   */
  private FragmentReferralLoadingBinding(@NonNull View rootView, @NonNull View amountLoading,
      @NonNull View conditionBackgroundLoading, @NonNull View conditionLoading,
      @NonNull View conditionResultLoading, @NonNull View conditionResultLoading1,
      @NonNull ImageView copyLinkLoading, @NonNull View descriptionLoading,
      @NonNull ImageView giftImageLoading, @NonNull View inviteFromContacts,
      @NonNull View linkBackgroundLoading, @NonNull Group loadingViews,
      @NonNull TextView referralLinkLoading, @NonNull ScrollView scrollViewLoading,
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
  public static FragmentReferralLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the layout's views are attached to it and it is then passed
    // to bind as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root and no attach flag attaches the views to parent; inflating twice into
    // the same parent adds a second copy of them.
    inflater.inflate(R.layout.fragment_referral_loading, parent);
    return bind(parent);
  }

  /**
   * Any view whose subtree contains all fifteen ids is accepted; nothing checks the layout it came
   * from.
   */
  @NonNull
  public static FragmentReferralLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null result from any lookup breaks out of this block with id still naming the failed
    // lookup, giving the method a single failure path.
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
      // A cast to TextView on assignment: a view with this id but of a different class throws
      // ClassCastException here.
      TextView referralLinkLoading = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all fifteen lookups succeeded, so no constructor argument is null.
      return new FragmentReferralLoadingBinding(rootView, amountLoading, conditionBackgroundLoading,
          conditionLoading, conditionResultLoading, conditionResultLoading1, copyLinkLoading,
          descriptionLoading, giftImageLoading, inviteFromContacts, linkBackgroundLoading,
          loadingViews, referralLinkLoading, scrollViewLoading, shareLinkButtonLoading,
          titleLoading);
    }
    // Example: if every view but shareLinkButtonLoading is present, id is
    // R.id.shareLinkButtonLoading at the break and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
