/*
 * Maps the views of the fragment_referral_content_b layout onto typed, non-null fields. inflate
 * places the layout's views under the given parent and binds the parent itself, which getRoot then
 * returns. bind resolves fourteen required views by ID in alphabetical order of their names and
 * builds the binding only if none is missing. Otherwise it throws for the first gap it meets.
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

public final class FragmentReferralContentBBinding implements ViewBinding {
  /**
   * Root the views were found under; after inflate this is the parent passed in, not a newly
   * created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView aboutCard;

  /**
   * Plain View, so callers get only View methods on it without casting.
   */
  @NonNull
  public final View conditionBackground;

  @NonNull
  public final ImageView copyLink;

  @NonNull
  public final TextView descriptionOne;

  @NonNull
  public final TextView descriptionThree;

  @NonNull
  public final TextView descriptionTwo;

  @NonNull
  public final ImageView dotOne;

  @NonNull
  public final ImageView dotThree;

  @NonNull
  public final ImageView dotTwo;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final View linkBackground;

  @NonNull
  public final TextView referralLink;

  /**
   * The lookup result is assigned to a ScrollView variable, so a view of another class under this
   * ID fails that cast in bind instead of being reported as missing.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private FragmentReferralContentBBinding(@NonNull View rootView, @NonNull TextView aboutCard,
      @NonNull View conditionBackground, @NonNull ImageView copyLink,
      @NonNull TextView descriptionOne, @NonNull TextView descriptionThree,
      @NonNull TextView descriptionTwo, @NonNull ImageView dotOne, @NonNull ImageView dotThree,
      @NonNull ImageView dotTwo, @NonNull ImageView giftImage, @NonNull View linkBackground,
      @NonNull TextView referralLink, @NonNull ScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.aboutCard = aboutCard;
    this.conditionBackground = conditionBackground;
    this.copyLink = copyLink;
    this.descriptionOne = descriptionOne;
    this.descriptionThree = descriptionThree;
    this.descriptionTwo = descriptionTwo;
    this.dotOne = dotOne;
    this.dotThree = dotThree;
    this.dotTwo = dotTwo;
    this.giftImage = giftImage;
    this.linkBackground = linkBackground;
    this.referralLink = referralLink;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralContentBBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time; this check fails fast with the argument's name
    // before inflating anything.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this overload attach the inflated views to it, which is why bind is
    // given the parent.
    inflater.inflate(R.layout.fragment_referral_content_b, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentReferralContentBBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it holding the ID that was not found.
    int id;
    missingId: {
      id = R.id.aboutCard;
      TextView aboutCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutCard == null) {
        break missingId;
      }
      id = R.id.conditionBackground;
      View conditionBackground = ViewBindings.findChildViewById(rootView, id);
      if (conditionBackground == null) {
        break missingId;
      }
      id = R.id.copyLink;
      ImageView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }
      id = R.id.descriptionOne;
      TextView descriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOne == null) {
        break missingId;
      }
      // The order is alphabetical by name, so descriptionThree is checked before descriptionTwo;
      // if both are absent, descriptionThree is the one named in the exception.
      id = R.id.descriptionThree;
      TextView descriptionThree = ViewBindings.findChildViewById(rootView, id);
      if (descriptionThree == null) {
        break missingId;
      }
      id = R.id.descriptionTwo;
      TextView descriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTwo == null) {
        break missingId;
      }
      id = R.id.dotOne;
      ImageView dotOne = ViewBindings.findChildViewById(rootView, id);
      if (dotOne == null) {
        break missingId;
      }
      id = R.id.dotThree;
      ImageView dotThree = ViewBindings.findChildViewById(rootView, id);
      if (dotThree == null) {
        break missingId;
      }
      id = R.id.dotTwo;
      ImageView dotTwo = ViewBindings.findChildViewById(rootView, id);
      if (dotTwo == null) {
        break missingId;
      }
      id = R.id.giftImage;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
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
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only when every lookup found its view.
      return new FragmentReferralContentBBinding(rootView, aboutCard, conditionBackground, copyLink,
          descriptionOne, descriptionThree, descriptionTwo, dotOne, dotThree, dotTwo, giftImage,
          linkBackground, referralLink, scrollView, title);
    }
    // Only a break gets here; the ID is turned into its resource name so the message identifies
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
