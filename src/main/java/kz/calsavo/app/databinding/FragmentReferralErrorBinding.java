/*
 * Maps the views of the fragment_referral_error layout onto typed, non-null fields. inflate adds
 * the layout's views under the supplied parent and binds that parent as the root. bind requires
 * four views by ID and throws for the first one it cannot find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentReferralErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorAction;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  /**
   * ConstraintLayout group that lets the views it references change visibility together.
   */
  @NonNull
  public final Group errorViews;

  private FragmentReferralErrorBinding(@NonNull View rootView, @NonNull TextView errorAction,
      @NonNull ImageView errorIcon, @NonNull TextView errorMessage, @NonNull Group errorViews) {
    this.rootView = rootView;
    this.errorAction = errorAction;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.errorViews = errorViews;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with its name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this overload attach the inflated views to it, so bind searches the
    // parent.
    inflater.inflate(R.layout.fragment_referral_error, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentReferralErrorBinding bind(@NonNull View rootView) {
    int id;
    // If errorIcon is absent, the break leaves id as R.id.errorIcon, and the message names
    // errorIcon.
    missingId: {
      id = R.id.errorAction;
      TextView errorAction = ViewBindings.findChildViewById(rootView, id);
      if (errorAction == null) {
        break missingId;
      }
      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.errorViews;
      Group errorViews = ViewBindings.findChildViewById(rootView, id);
      if (errorViews == null) {
        break missingId;
      }
      return new FragmentReferralErrorBinding(rootView, errorAction, errorIcon, errorMessage,
          errorViews);
    }
    // Only reachable via a break; maps the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
