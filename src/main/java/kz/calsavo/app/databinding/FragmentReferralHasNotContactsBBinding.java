/*
 * Gives typed access to the fifteen views of the fragment_referral_has_not_contacts_b layout. bind
 * looks up each required id under a root view in a fixed order. It builds the binding only when
 * all of them are present, and otherwise throws with the first missing id. inflate attaches the
 * layout's views to a parent and delegates to bind on that parent, so both paths end in the same
 * checks. Fields are final and set once, so a binding always reflects the views found at bind
 * time.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentReferralHasNotContactsBBinding implements ViewBinding {
  /**
   * Kept only for getRoot. When the binding comes from inflate this is the parent passed in, since
   * no separate root view is created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView aboutCardHasNoContacts;

  @NonNull
  public final View conditionBackgroundHasNoContacts;

  @NonNull
  public final ImageView copyLinkHasNoContacts;

  @NonNull
  public final TextView descriptionOneHasNoContacts;

  @NonNull
  public final TextView descriptionThreeHasNoContacts;

  @NonNull
  public final TextView descriptionTwoHasNoContacts;

  @NonNull
  public final ImageView dotOneHasNoContacts;

  @NonNull
  public final ImageView dotThreeHasNoContacts;

  @NonNull
  public final ImageView dotTwoHasNoContacts;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final View linkBackgroundHasNoContacts;

  @NonNull
  public final TextView referralLinkHasNoContacts;

  @NonNull
  public final ScrollView scrollViewEmptyHasNowContacts;

  @NonNull
  public final TextView titleHasNoContacts;

  @NonNull
  public final TextView titleHasNoContactsReason;

  /**
   * Reachable only from bind, after each of the fifteen lookups has returned a non-null view.
   */
  private FragmentReferralHasNotContactsBBinding(@NonNull View rootView,
      @NonNull TextView aboutCardHasNoContacts,
      @NonNull View conditionBackgroundHasNoContacts, @NonNull ImageView copyLinkHasNoContacts,
      @NonNull TextView descriptionOneHasNoContacts, @NonNull TextView descriptionThreeHasNoContacts,
      @NonNull TextView descriptionTwoHasNoContacts, @NonNull ImageView dotOneHasNoContacts,
      @NonNull ImageView dotThreeHasNoContacts, @NonNull ImageView dotTwoHasNoContacts,
      @NonNull ImageView giftImage, @NonNull View linkBackgroundHasNoContacts,
      @NonNull TextView referralLinkHasNoContacts, @NonNull ScrollView scrollViewEmptyHasNowContacts,
      @NonNull TextView titleHasNoContacts, @NonNull TextView titleHasNoContactsReason) {
    this.rootView = rootView;
    this.aboutCardHasNoContacts = aboutCardHasNoContacts;
    this.conditionBackgroundHasNoContacts = conditionBackgroundHasNoContacts;
    this.copyLinkHasNoContacts = copyLinkHasNoContacts;
    this.descriptionOneHasNoContacts = descriptionOneHasNoContacts;
    this.descriptionThreeHasNoContacts = descriptionThreeHasNoContacts;
    this.descriptionTwoHasNoContacts = descriptionTwoHasNoContacts;
    this.dotOneHasNoContacts = dotOneHasNoContacts;
    this.dotThreeHasNoContacts = dotThreeHasNoContacts;
    this.dotTwoHasNoContacts = dotTwoHasNoContacts;
    this.giftImage = giftImage;
    this.linkBackgroundHasNoContacts = linkBackgroundHasNoContacts;
    this.referralLinkHasNoContacts = referralLinkHasNoContacts;
    this.scrollViewEmptyHasNowContacts = scrollViewEmptyHasNowContacts;
    this.titleHasNoContacts = titleHasNoContacts;
    this.titleHasNoContactsReason = titleHasNoContactsReason;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralHasNotContactsBBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before any inflation, because the NonNull annotation alone does
    // not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes LayoutInflater add the inflated views to parent and return
    // parent. The return value is therefore ignored, and a second call adds a second copy of the
    // views.
    inflater.inflate(R.layout.fragment_referral_has_not_contacts_b, parent);
    return bind(parent);
  }

  /**
   * Every id below is required. The first lookup that returns null ends the search and leads to
   * the exception after the block, and the later ids are never checked.
   */
  @NonNull
  public static FragmentReferralHasNotContactsBBinding bind(@NonNull View rootView) {
    // The id is reassigned before each lookup, so it always names the view being looked for when a
    // break happens.
    int id;
    // A break from this label skips the return and continues with the error message code after the
    // block.
    missingId: {
      id = R.id.aboutCardHasNoContacts;
      TextView aboutCardHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (aboutCardHasNoContacts == null) {
        break missingId;
      }

      id = R.id.conditionBackgroundHasNoContacts;
      View conditionBackgroundHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (conditionBackgroundHasNoContacts == null) {
        break missingId;
      }

      id = R.id.copyLinkHasNoContacts;
      ImageView copyLinkHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkHasNoContacts == null) {
        break missingId;
      }

      id = R.id.descriptionOneHasNoContacts;
      TextView descriptionOneHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOneHasNoContacts == null) {
        break missingId;
      }

      // The Three lookups come before the Two lookups, so the check order is not the numeric order
      // of the names. If descriptionTwoHasNoContacts and descriptionThreeHasNoContacts are both
      // missing, the error names descriptionThreeHasNoContacts. The same holds for the dot views
      // below.
      id = R.id.descriptionThreeHasNoContacts;
      TextView descriptionThreeHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (descriptionThreeHasNoContacts == null) {
        break missingId;
      }

      id = R.id.descriptionTwoHasNoContacts;
      TextView descriptionTwoHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTwoHasNoContacts == null) {
        break missingId;
      }

      id = R.id.dotOneHasNoContacts;
      ImageView dotOneHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (dotOneHasNoContacts == null) {
        break missingId;
      }

      id = R.id.dotThreeHasNoContacts;
      ImageView dotThreeHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (dotThreeHasNoContacts == null) {
        break missingId;
      }

      id = R.id.dotTwoHasNoContacts;
      ImageView dotTwoHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (dotTwoHasNoContacts == null) {
        break missingId;
      }

      id = R.id.giftImage;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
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

      id = R.id.titleHasNoContacts;
      TextView titleHasNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (titleHasNoContacts == null) {
        break missingId;
      }

      id = R.id.titleHasNoContactsReason;
      TextView titleHasNoContactsReason = ViewBindings.findChildViewById(rootView, id);
      if (titleHasNoContactsReason == null) {
        break missingId;
      }

      // Only reached when no break was taken, so every argument is non-null.
      return new FragmentReferralHasNotContactsBBinding(rootView, aboutCardHasNoContacts,
          conditionBackgroundHasNoContacts, copyLinkHasNoContacts, descriptionOneHasNoContacts,
          descriptionThreeHasNoContacts, descriptionTwoHasNoContacts, dotOneHasNoContacts,
          dotThreeHasNoContacts, dotTwoHasNoContacts, giftImage, linkBackgroundHasNoContacts,
          referralLinkHasNoContacts, scrollViewEmptyHasNowContacts, titleHasNoContacts,
          titleHasNoContactsReason);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the message
    // readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps callers from ever holding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
