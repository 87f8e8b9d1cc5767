/*
 * Holds typed references to the twelve views of the fragment_referral_has_not_contacts_a layout,
 * so callers reach them without repeated id lookups. Instances come only from bind, which finds
 * each view by id under a given root and stops at the first id it cannot find. inflate first
 * attaches the layout's views into a parent and then binds that parent. After a successful bind
 * every public field is non-null and never changes, and getRoot returns the root that bind
 * received.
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

public final class FragmentReferralHasNotContactsABinding implements ViewBinding {
  /**
   * This is whatever view bind was given. Through inflate it is the caller's parent, not a view
   * built from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View conditionBackgroundHasNoContacts;

  @NonNull
  public final TextView conditionHasNoContacts;

  /**
   * A ConstraintLayout Group is not drawn itself. Setting its visibility applies to every view it
   * references, so the content views can be shown or hidden through this one field.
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
   * The constructor is private, so bind is the only way to build an instance, and each argument
   * has already passed its null check.
   */
  private FragmentReferralHasNotContactsABinding(@NonNull View rootView,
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
   * Inflates the layout straight into parent and binds parent itself. With a non-null root,
   * LayoutInflater adds the new views as children of parent, so each call adds another set of
   * views there.
   */
  @NonNull
  public static FragmentReferralHasNotContactsABinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time. A null parent is rejected here, before
    // inflation, with a NullPointerException whose message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fragment_referral_has_not_contacts_a, parent);
    return bind(parent);
  }

  /**
   * Resolves the views in a fixed order and returns a binding only if all twelve are found under
   * rootView. Otherwise it throws a NullPointerException that names the first missing id in that
   * order.
   */
  @NonNull
  public static FragmentReferralHasNotContactsABinding bind(@NonNull View rootView) {
    // The id is set before each lookup, so when the block is left early it still holds the id that
    // failed.
    int id;
    // This is a labeled block: any break jumps past the return to the error path below and skips
    // the remaining lookups.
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

      return new FragmentReferralHasNotContactsABinding(rootView, conditionBackgroundHasNoContacts,
          conditionHasNoContacts, contentViewsHasNoContact, copyLinkHasNoContacts,
          descriptionHasNoContacts, giftImageHasNoContacts, inviteFromContactsHasNoContacts,
          linkBackgroundHasNoContacts, referralLinkHasNoContacts, scrollViewEmptyHasNowContacts,
          shareLinkButtonHasNoContact, titleHasNoContacts);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, for the
    // message. For example, if giftImageHasNoContacts and titleHasNoContacts are both absent,
    // giftImageHasNoContacts is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so a layout missing any required id fails at
    // bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
