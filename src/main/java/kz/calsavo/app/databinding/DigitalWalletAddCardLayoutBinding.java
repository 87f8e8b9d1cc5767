/*
 * Binds the digital_wallet_add_card_layout layout, whose root is a FrameLayout holding two nested
 * layouts. Instead of keeping raw views, bind finds each nested root by ID and wraps it in its own
 * binding class through that class's bind. Callers then reach the inner views through
 * addToGooglePayButton and addToSamsungPayButton.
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

public final class DigitalWalletAddCardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddToGooglepayButtonBinding addToGooglePayButton;

  @NonNull
  public final AddToSamsungPayLayoutBinding addToSamsungPayButton;

  private DigitalWalletAddCardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AddToGooglepayButtonBinding addToGooglePayButton,
      @NonNull AddToSamsungPayLayoutBinding addToSamsungPayButton) {
    this.rootView = rootView;
    this.addToGooglePayButton = addToGooglePayButton;
    this.addToSamsungPayButton = addToSamsungPayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalWalletAddCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalWalletAddCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.digital_wallet_add_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalWalletAddCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break names the first missing ID. The Google Pay root is
    // found and bound before the Samsung Pay root is searched.
    missingId: {
      id = R.id.add_to_google_pay_button;
      // The nested root is fetched as a plain View and handed whole to
      // AddToGooglepayButtonBinding.bind, which builds the inner binding from it.
      View addToGooglePayButton = ViewBindings.findChildViewById(rootView, id);
      if (addToGooglePayButton == null) {
        break missingId;
      }
      AddToGooglepayButtonBinding binding_addToGooglePayButton = AddToGooglepayButtonBinding.bind(addToGooglePayButton);

      id = R.id.add_to_samsung_pay_button;
      View addToSamsungPayButton = ViewBindings.findChildViewById(rootView, id);
      if (addToSamsungPayButton == null) {
        break missingId;
      }
      AddToSamsungPayLayoutBinding binding_addToSamsungPayButton = AddToSamsungPayLayoutBinding.bind(addToSamsungPayButton);

      // The cast requires the bound root to be a FrameLayout. The two stored fields hold binding
      // objects, not views.
      return new DigitalWalletAddCardLayoutBinding((FrameLayout) rootView,
          binding_addToGooglePayButton, binding_addToSamsungPayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
