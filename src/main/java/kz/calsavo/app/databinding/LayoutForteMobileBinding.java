/*
 * Connects the layout_forte_mobile FrameLayout to four nested banner bindings: Beeline subscribed
 * and unsubscribed, and Forte Mobile subscribed and unsubscribed. Either inflate form builds the
 * view tree and passes its root to bind. bind looks up each banner by id and binds its inner views
 * right away through that banner's own bind. A missing banner or a missing inner view ends the
 * process with a NullPointerException, so a returned instance holds all four bindings.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutForteMobileBinding implements ViewBinding {
  /**
   * This is the layout's outer FrameLayout, which getRoot returns. bind casts the view it receives
   * to FrameLayout, so binding a root of any other class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutBeelineSubscribedBannerBinding beelineSubscribedBanner;

  @NonNull
  public final LayoutBeelineUnsubscribedBannerBinding beelineUnsubscibedBanner;

  @NonNull
  public final LayoutForteMobileSubscribedBannerBinding forteMobileSubscribedBanner;

  @NonNull
  public final LayoutForteMobileUnsubscribedBannerBinding forteMobileUnsubscribedBanner;

  private LayoutForteMobileBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutBeelineSubscribedBannerBinding beelineSubscribedBanner,
      @NonNull LayoutBeelineUnsubscribedBannerBinding beelineUnsubscibedBanner,
      @NonNull LayoutForteMobileSubscribedBannerBinding forteMobileSubscribedBanner,
      @NonNull LayoutForteMobileUnsubscribedBannerBinding forteMobileUnsubscribedBanner) {
    this.rootView = rootView;
    this.beelineSubscribedBanner = beelineSubscribedBanner;
    this.beelineUnsubscibedBanner = beelineUnsubscibedBanner;
    this.forteMobileSubscribedBanner = forteMobileSubscribedBanner;
    this.forteMobileUnsubscribedBanner = forteMobileUnsubscribedBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForteMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForteMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can take layout params from
    // it, while bind still gets the inflated root. If attachToParent is true, parent must not be
    // null, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_forte_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForteMobileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.beelineSubscribedBanner;
      View beelineSubscribedBanner = ViewBindings.findChildViewById(rootView, id);
      if (beelineSubscribedBanner == null) {
        break missingId;
      }
      // Each banner is bound as soon as it is found. A missing view inside the subscribed Beeline
      // banner therefore throws before the later banners are looked up.
      LayoutBeelineSubscribedBannerBinding binding_beelineSubscribedBanner = LayoutBeelineSubscribedBannerBinding.bind(beelineSubscribedBanner);

      id = R.id.beelineUnsubscibedBanner;
      View beelineUnsubscibedBanner = ViewBindings.findChildViewById(rootView, id);
      if (beelineUnsubscibedBanner == null) {
        break missingId;
      }
      LayoutBeelineUnsubscribedBannerBinding binding_beelineUnsubscibedBanner = LayoutBeelineUnsubscribedBannerBinding.bind(beelineUnsubscibedBanner);

      id = R.id.forteMobileSubscribedBanner;
      View forteMobileSubscribedBanner = ViewBindings.findChildViewById(rootView, id);
      if (forteMobileSubscribedBanner == null) {
        break missingId;
      }
      // The two Forte Mobile banners both use ids such as forteMobileImage. Each nested bind
      // searches only under its own banner view, so the shared ids do not clash.
      LayoutForteMobileSubscribedBannerBinding binding_forteMobileSubscribedBanner = LayoutForteMobileSubscribedBannerBinding.bind(forteMobileSubscribedBanner);

      id = R.id.forteMobileUnsubscribedBanner;
      View forteMobileUnsubscribedBanner = ViewBindings.findChildViewById(rootView, id);
      if (forteMobileUnsubscribedBanner == null) {
        break missingId;
      }
      LayoutForteMobileUnsubscribedBannerBinding binding_forteMobileUnsubscribedBanner = LayoutForteMobileUnsubscribedBannerBinding.bind(forteMobileUnsubscribedBanner);

      return new LayoutForteMobileBinding((FrameLayout) rootView, binding_beelineSubscribedBanner,
          binding_beelineUnsubscibedBanner, binding_forteMobileSubscribedBanner,
          binding_forteMobileUnsubscribedBanner);
    }
    // Here id still holds the lookup that failed, for example R.id.forteMobileSubscribedBanner
    // when that banner is absent. getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
