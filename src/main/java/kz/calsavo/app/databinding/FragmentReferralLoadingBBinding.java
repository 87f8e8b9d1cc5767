/*
 * Binds the views of the fragment_referral_loading_b layout to typed public fields. inflate
 * attaches the layout's views to the caller's parent and then binds that parent, so the parent is
 * the root. bind checks eleven ids in a fixed order and throws on the first absent one; the
 * constructor runs only after all of them are found, so no field is ever null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * Holds only references to views that bind has already found; unlike the other loading bindings it
 * has no Group and no Button field.
 */
public final class FragmentReferralLoadingBBinding implements ViewBinding {
  /**
   * The view that was searched; after inflate this is the caller's parent itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View conditionBackgroundLoading;

  @NonNull
  public final ImageView copyLinkLoading;

  @NonNull
  public final View descriptionOneLoading;

  @NonNull
  public final View descriptionThoLoading;

  @NonNull
  public final View descriptionThreeLoading;

  @NonNull
  public final ImageView giftImageLoading;

  @NonNull
  public final View inviteFromContacts;

  @NonNull
  public final View linkBackgroundLoading;

  @NonNull
  public final View referralLinkLoading;

  @NonNull
  public final ScrollView scrollViewLoading;

  @NonNull
  public final View titleLoading;

  /**
   * Private so that every instance goes through the null checks in bind.
   */
  private FragmentReferralLoadingBBinding(@NonNull View rootView,
      @NonNull View conditionBackgroundLoading, @NonNull ImageView copyLinkLoading,
      @NonNull View descriptionOneLoading, @NonNull View descriptionThoLoading,
      @NonNull View descriptionThreeLoading, @NonNull ImageView giftImageLoading,
      @NonNull View inviteFromContacts, @NonNull View linkBackgroundLoading,
      @NonNull View referralLinkLoading, @NonNull ScrollView scrollViewLoading,
      @NonNull View titleLoading) {
    this.rootView = rootView;
    this.conditionBackgroundLoading = conditionBackgroundLoading;
    this.copyLinkLoading = copyLinkLoading;
    this.descriptionOneLoading = descriptionOneLoading;
    this.descriptionThoLoading = descriptionThoLoading;
    this.descriptionThreeLoading = descriptionThreeLoading;
    this.giftImageLoading = giftImageLoading;
    this.inviteFromContacts = inviteFromContacts;
    this.linkBackgroundLoading = linkBackgroundLoading;
    this.referralLinkLoading = referralLinkLoading;
    this.scrollViewLoading = scrollViewLoading;
    this.titleLoading = titleLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralLoadingBBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the layout is attached to parent and parent then serves as the root
    // for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; a second call on the same parent adds another set of
    // them.
    inflater.inflate(R.layout.fragment_referral_loading_b, parent);
    return bind(parent);
  }

  /**
   * Works on any view whose subtree contains all eleven ids, whichever layout it came from.
   */
  @NonNull
  public static FragmentReferralLoadingBBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every null result breaks out of this block with id still set to the id that failed, so the
    // code after the block can name it.
    missingId: {
      id = R.id.conditionBackgroundLoading;
      View conditionBackgroundLoading = ViewBindings.findChildViewById(rootView, id);
      if (conditionBackgroundLoading == null) {
        break missingId;
      }

      id = R.id.copyLinkLoading;
      // The cast to ImageView happens on assignment, so a view with this id of another type throws
      // ClassCastException instead of reaching the missing-view path.
      ImageView copyLinkLoading = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkLoading == null) {
        break missingId;
      }

      id = R.id.descriptionOneLoading;
      View descriptionOneLoading = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOneLoading == null) {
        break missingId;
      }

      id = R.id.descriptionThoLoading;
      View descriptionThoLoading = ViewBindings.findChildViewById(rootView, id);
      if (descriptionThoLoading == null) {
        break missingId;
      }

      id = R.id.descriptionThreeLoading;
      View descriptionThreeLoading = ViewBindings.findChildViewById(rootView, id);
      if (descriptionThreeLoading == null) {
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

      id = R.id.titleLoading;
      View titleLoading = ViewBindings.findChildViewById(rootView, id);
      if (titleLoading == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new FragmentReferralLoadingBBinding(rootView, conditionBackgroundLoading,
          copyLinkLoading, descriptionOneLoading, descriptionThoLoading, descriptionThreeLoading,
          giftImageLoading, inviteFromContacts, linkBackgroundLoading, referralLinkLoading,
          scrollViewLoading, titleLoading);
    }
    // Example: if only titleLoading is absent, the ten earlier lookups pass, id is
    // R.id.titleLoading at the break, and its resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
