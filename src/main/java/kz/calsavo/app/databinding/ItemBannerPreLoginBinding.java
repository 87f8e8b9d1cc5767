/*
 * Holds typed references to the views of the pre-login banner item, so callers reach the banner
 * image, the error views and the shimmer placeholders without repeated lookups. Every instance is
 * built by bind, either on an already inflated view or through the inflate overloads, which
 * inflate the layout and hand its root to bind. bind looks up each required child in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so a binding that is
 * returned has every field set. The root ConstraintLayout is exposed both through getRoot and as
 * the constraint field.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout {@code item_banner_pre_login.xml}.
 */
public final class ItemBannerPreLoginBinding implements ViewBinding {
  /**
   * The same object as the public constraint field, because bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The banner image view.
   */
  @NonNull
  public final ImageView bannerImageView;

  /**
   * The constraint layout containing the banner.
   */
  @NonNull
  public final ConstraintLayout constraint;

  /**
   * The error background view.
   */
  @NonNull
  public final View errorBackground;

  /**
   * The error icon.
   */
  @NonNull
  public final ImageView errorIcon;

  /**
   * The error text.
   */
  @NonNull
  public final TextView errorText;

  /**
   * The shimmer image placeholder.
   */
  @NonNull
  public final View shimmerImage;

  /**
   * The shimmer layout container.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The shimmer placeholder for subtitle.
   */
  @NonNull
  public final View shimmerSubTitle;

  /**
   * The shimmer placeholder for text.
   */
  @NonNull
  public final View shimmerText;

  /**
   * The shimmer placeholder for title.
   */
  @NonNull
  public final View shimmerTitle;

  /**
   * Private, so bind is the only way to obtain an instance; it stores what it receives without
   * checks and relies on bind having already rejected any missing view.
   */
  private ItemBannerPreLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImageView, @NonNull ConstraintLayout constraint,
      @NonNull View errorBackground, @NonNull ImageView errorIcon, @NonNull TextView errorText,
      @NonNull View shimmerImage, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull View shimmerSubTitle, @NonNull View shimmerText, @NonNull View shimmerTitle) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.constraint = constraint;
    this.errorBackground = errorBackground;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.shimmerImage = shimmerImage;
    this.shimmerLayout = shimmerLayout;
    this.shimmerSubTitle = shimmerSubTitle;
    this.shimmerText = shimmerText;
    this.shimmerTitle = shimmerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container and the caller must add the root itself.
   */
  @NonNull
  public static ItemBannerPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The caller's attach flag is never forwarded here; with false the inflater returns the
    // layout's own root rather than the parent, and that root is what bind has to receive.
    View root = inflater.inflate(R.layout.item_banner_pre_login, parent, false);
    // parent is marked nullable, but passing true with a null parent throws a NullPointerException
    // here, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root; any other type makes the casts below
   * throw a ClassCastException.
   */
  @NonNull
  public static ItemBannerPreLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup yields null and breaks out of the
    // block, id still holds the resource that was missing and feeds the message after the block.
    missingId: {
      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      // The root itself serves as the constraint view, so it is cast rather than looked up and can
      // never take the missing-id path.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.errorBackground;
      View errorBackground = ViewBindings.findChildViewById(rootView, id);
      if (errorBackground == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.shimmerImage;
      View shimmerImage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImage == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmerSubTitle;
      View shimmerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSubTitle == null) {
        break missingId;
      }

      id = R.id.shimmerText;
      View shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      id = R.id.shimmerTitle;
      View shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeeded, so each reference passed to the
      // constructor is non-null.
      return new ItemBannerPreLoginBinding((ConstraintLayout) rootView, bannerImageView, constraint,
          errorBackground, errorIcon, errorText, shimmerImage, shimmerLayout, shimmerSubTitle,
          shimmerText, shimmerTitle);
    }
    // getResourceName gives the id's qualified name, made of package, type and entry, so if
    // errorIcon were the first lookup to fail the message would end with the errorIcon entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
