/*
 * Connects the layout_forte_mobile_unsubscribed_banner ConstraintLayout to 11 child views:
 * discount and tariff Groups, several texts and two images. inflate builds the tree and passes its
 * root to bind. bind looks up each id in order and returns an instance only when all of them are
 * present; the first absent id is named in a NullPointerException. The two image ids are the same
 * as in the subscribed banner. The outer Forte Mobile binding keeps them apart by binding each
 * banner from its own view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutForteMobileUnsubscribedBannerBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to ConstraintLayout, so a root of
   * another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group. Its visibility applies to all the views it references, so
   * those views can be shown or hidden together.
   */
  @NonNull
  public final Group discountGroup;

  @NonNull
  public final TextView discountInfoTxt;

  @NonNull
  public final TextView discountTxt;

  @NonNull
  public final ImageView forteMobileBackgroundImage;

  @NonNull
  public final ImageView forteMobileImage;

  @NonNull
  public final TextView keepItUpTxt;

  @NonNull
  public final TextView leftAmountTxt;

  @NonNull
  public final TextView nextTariffTxt;

  @NonNull
  public final TextView phoneNumberTxt;

  @NonNull
  public final TextView showBalanceTxt;

  /**
   * Like discountGroup, this is a Group whose visibility carries over to each view it references.
   */
  @NonNull
  public final Group tariffGroup;

  private LayoutForteMobileUnsubscribedBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group discountGroup, @NonNull TextView discountInfoTxt, @NonNull TextView discountTxt,
      @NonNull ImageView forteMobileBackgroundImage, @NonNull ImageView forteMobileImage,
      @NonNull TextView keepItUpTxt, @NonNull TextView leftAmountTxt,
      @NonNull TextView nextTariffTxt, @NonNull TextView phoneNumberTxt,
      @NonNull TextView showBalanceTxt, @NonNull Group tariffGroup) {
    this.rootView = rootView;
    this.discountGroup = discountGroup;
    this.discountInfoTxt = discountInfoTxt;
    this.discountTxt = discountTxt;
    this.forteMobileBackgroundImage = forteMobileBackgroundImage;
    this.forteMobileImage = forteMobileImage;
    this.keepItUpTxt = keepItUpTxt;
    this.leftAmountTxt = leftAmountTxt;
    this.nextTariffTxt = nextTariffTxt;
    this.phoneNumberTxt = phoneNumberTxt;
    this.showBalanceTxt = showBalanceTxt;
    this.tariffGroup = tariffGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForteMobileUnsubscribedBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This form has no parent, so attaching the view and its layout params are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForteMobileUnsubscribedBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so bind still gets the inflated banner.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_forte_mobile_unsubscribed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForteMobileUnsubscribedBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.discountGroup;
      // The generic result is cast to Group here. A view of another class under this id throws
      // ClassCastException instead of reaching the missing-view path.
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.discountInfoTxt;
      TextView discountInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (discountInfoTxt == null) {
        break missingId;
      }

      id = R.id.discountTxt;
      TextView discountTxt = ViewBindings.findChildViewById(rootView, id);
      if (discountTxt == null) {
        break missingId;
      }

      id = R.id.forteMobileBackgroundImage;
      ImageView forteMobileBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (forteMobileBackgroundImage == null) {
        break missingId;
      }

      id = R.id.forteMobileImage;
      ImageView forteMobileImage = ViewBindings.findChildViewById(rootView, id);
      if (forteMobileImage == null) {
        break missingId;
      }

      id = R.id.keepItUpTxt;
      TextView keepItUpTxt = ViewBindings.findChildViewById(rootView, id);
      if (keepItUpTxt == null) {
        break missingId;
      }

      id = R.id.leftAmountTxt;
      TextView leftAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftAmountTxt == null) {
        break missingId;
      }

      id = R.id.nextTariffTxt;
      TextView nextTariffTxt = ViewBindings.findChildViewById(rootView, id);
      if (nextTariffTxt == null) {
        break missingId;
      }

      id = R.id.phoneNumberTxt;
      TextView phoneNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTxt == null) {
        break missingId;
      }

      id = R.id.showBalanceTxt;
      TextView showBalanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (showBalanceTxt == null) {
        break missingId;
      }

      // This is the last lookup. A missing tariffGroup is reported only when all ten earlier ids
      // were found.
      id = R.id.tariffGroup;
      Group tariffGroup = ViewBindings.findChildViewById(rootView, id);
      if (tariffGroup == null) {
        break missingId;
      }

      return new LayoutForteMobileUnsubscribedBannerBinding((ConstraintLayout) rootView,
          discountGroup, discountInfoTxt, discountTxt, forteMobileBackgroundImage, forteMobileImage,
          keepItUpTxt, leftAmountTxt, nextTariffTxt, phoneNumberTxt, showBalanceTxt, tariffGroup);
    }
    // id holds the lookup that failed. For example, an absent keepItUpTxt makes the message end
    // with the full resource name of R.id.keepItUpTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
