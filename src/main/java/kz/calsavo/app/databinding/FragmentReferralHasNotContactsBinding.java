/*
 * Binds the same twelve view ids as FragmentReferralHasNotContactsABinding, but to the
 * fragment_referral_has_not_contacts layout resource. bind walks the ids in a fixed order under a
 * root view and returns a binding only if every one is found. Otherwise it throws with the first
 * missing id. inflate adds the layout's views to a parent and then binds that parent, so the
 * parent becomes the root. Each field is set once and never changes.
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

public final class FragmentReferralHasNotContactsBinding implements ViewBinding {
  /**
   * Returned by getRoot. After inflate it is the parent argument, because the layout is attached
   * there rather than to a new root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View conditionBackgroundHasNoContacts;

  @NonNull
  public final TextView conditionHasNoContacts;

  /**
   * This holds the ConstraintLayout Group. Changing its visibility affects all the views it
   * references at once.
   */
  @NonNull
  public final Group contentViewsHasNoContact;

  @NonNull
  public final ImageView copyLinkHasNoContacts;

  @NonNull
  public final TextView descriptionHasNoContacts;

  @NonNull
  public final ImageView giftImageHasNoContacts;

  @NonNull
  public final TextView inviteFromContactsHasNoContacts;

  @NonNull
  public final View linkBackgroundHasNoContacts;

  @NonNull
  public final TextView referralLinkHasNoContacts;

  @NonNull
  public final ScrollView scrollViewEmptyHasNowContacts;

  @NonNull
  public final Button shareLinkButtonHasNoContact;

  @NonNull
  public final TextView titleHasNoContacts;

  /**
   * The constructor is private so that every instance comes from bind and has all twelve views
   * present.
   */
  private FragmentReferralHasNotContactsBinding(@NonNull View rootView,
      @NonNull View conditionBackgroundHasNoContacts, @NonNull TextView conditionHasNoContacts,
      @NonNull Group contentViewsHasNoContact, @NonNull ImageView copyLinkHasNoContacts,
      @NonNull TextView descriptionHasNoContacts, @NonNull ImageView giftImageHasNoContacts,
      @NonNull TextView inviteFromContactsHasNoContacts, @NonNull View linkBackgroundHasNoContacts,
      @NonNull TextView referralLinkHasNoContacts, @NonNull ScrollView scrollViewEmptyHasNowContacts,
      @NonNull Button shareLinkButtonHasNoContact, @NonNull TextView titleHasNoContacts) {
    this.rootView = rootView;
    this.conditionBackgroundHasNoContacts = conditionBackgroundHasNoContacts;
    this.conditionHasNoContacts = conditionHasNoContacts;
    this.contentViewsHasNoContact = contentViewsHasNoContact;
    this.copyLinkHasNoContacts = copyLinkHasNoContacts;
    this.descriptionHasNoContacts = descriptionHasNoContacts;
    this.giftImageHasNoContacts = giftImageHasNoContacts;
    this.inviteFromContactsHasNoContacts = inviteFromContactsHasNoContacts;
    this.linkBackgroundHasNoContacts = linkBackgroundHasNoContacts;
    this.referralLinkHasNoContacts = referralLinkHasNoContacts;
    this.scrollViewEmptyHasNowContacts = scrollViewEmptyHasNowContacts;
    this.shareLinkButtonHasNoContact = shareLinkButtonHasNoContact;
    this.titleHasNoContacts = titleHasNoContacts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflation and binding always happen together here: the layout is attached into parent, and
   * parent is then searched for the ids.
   */
  @NonNull
  public static FragmentReferralHasNotContactsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the annotation is not enforced at run time. It stops a
    // null parent before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes the inflater attach the views and return parent, which bind receives
    // next.
    inflater.inflate(R.layout.fragment_referral_has_not_contacts, parent);
    return bind(parent);
  }

  /**
   * If any id cannot be found under rootView, no binding is made and a NullPointerException names
   * the missing resource.
   */
  @NonNull
  public static FragmentReferralHasNotContactsBinding bind(@NonNull View rootView) {
    // After an early exit, this holds the id whose lookup failed.
    int id;
    // Breaking out of this label skips every remaining lookup and the return.
    missingId: {
      id = R.id.conditionBackgroundHasNoContacts;
      View conditionBackgroundHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (conditionBackgroundHasNoContacts == null) {
        break missingId;
      }

      id = R.id.conditionHasNoContacts;
      TextView conditionHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (conditionHasNoContacts == null) {
        break missingId;
      }

      id = R.id.contentViewsHasNoContact;
      Group contentViewsHasNoContact = ViewBindings.findChildViewById(rootView, id);
      if (contentViewsHasNoContact == null) {
        break missingId;
      }

      id = R.id.copyLinkHasNoContacts;
      ImageView copyLinkHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkHasNoContacts == null) {
        break missingId;
      }

      id = R.id.descriptionHasNoContacts;
      TextView descriptionHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHasNoContacts == null) {
        break missingId;
      }

      id = R.id.giftImageHasNoContacts;
      ImageView giftImageHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (giftImageHasNoContacts == null) {
        break missingId;
      }

      id = R.id.inviteFromContactsHasNoContacts;
      TextView inviteFromContactsHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (inviteFromContactsHasNoContacts == null) {
        break missingId;
      }

      id = R.id.linkBackgroundHasNoContacts;
      View linkBackgroundHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (linkBackgroundHasNoContacts == null) {
        break missingId;
      }

      id = R.id.referralLinkHasNoContacts;
      TextView referralLinkHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (referralLinkHasNoContacts == null) {
        break missingId;
      }

      id = R.id.scrollViewEmptyHasNowContacts;
      ScrollView scrollViewEmptyHasNowContacts = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewEmptyHasNowContacts == null) {
        break missingId;
      }

      id = R.id.shareLinkButtonHasNoContact;
      Button shareLinkButtonHasNoContact = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButtonHasNoContact == null) {
        break missingId;
      }

      id = R.id.titleHasNoContacts;
      TextView titleHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (titleHasNoContacts == null) {
        break missingId;
      }

      // This return runs only after all twelve lookups have succeeded.
      return new FragmentReferralHasNotContactsBinding(rootView, conditionBackgroundHasNoContacts,
          conditionHasNoContacts, contentViewsHasNoContact, copyLinkHasNoContacts,
          descriptionHasNoContacts, giftImageHasNoContacts, inviteFromContactsHasNoContacts,
          linkBackgroundHasNoContacts, referralLinkHasNoContacts, scrollViewEmptyHasNowContacts,
          shareLinkButtonHasNoContact, titleHasNoContacts);
    }
    // The message uses the full resource name, not the integer. For example, if
    // conditionBackgroundHasNoContacts is absent, that name is reported even when later ids are
    // missing too, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout without one of these ids fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
