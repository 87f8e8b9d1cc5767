/*
 * Binds the unsubscribed-banner layout, a ConstraintLayout root with one ImageView and two
 * TextViews among its descendants. Either inflate overload builds the layout and passes its root
 * to bind. bind requires all three children, throws a NullPointerException naming the first
 * missing id, and otherwise fills the final fields once through the private constructor.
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

import kz.calsavo.app.R;

public final class LayoutBeelineUnsubscribedBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beelineImage;

  @NonNull
  public final TextView beelineNumberText;

  @NonNull
  public final TextView showBeelineBalanceText;

  private LayoutBeelineUnsubscribedBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView beelineImage, @NonNull TextView beelineNumberText,
      @NonNull TextView showBeelineBalanceText) {
    this.rootView = rootView;
    this.beelineImage = beelineImage;
    this.beelineNumberText = beelineNumberText;
    this.showBeelineBalanceText = showBeelineBalanceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeelineUnsubscribedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeelineUnsubscribedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the banner's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_beeline_unsubscribed_banner, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeelineUnsubscribedBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The three checks run in field order; the first null exits with id still naming that view, so
    // the later views are not searched.
    missingId: {
      id = R.id.beelineImage;
      ImageView beelineImage = ViewBindings.findChildViewById(rootView, id);
      if (beelineImage == null) {
        break missingId;
      }

      id = R.id.beelineNumberText;
      TextView beelineNumberText = ViewBindings.findChildViewById(rootView, id);
      if (beelineNumberText == null) {
        break missingId;
      }

      id = R.id.showBeelineBalanceText;
      TextView showBeelineBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (showBeelineBalanceText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutBeelineUnsubscribedBannerBinding((ConstraintLayout) rootView, beelineImage,
          beelineNumberText, showBeelineBalanceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
