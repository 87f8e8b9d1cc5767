/*
 * Maps the views of the fragment_referral_bottom_sheet_error layout onto typed, non-null fields.
 * inflate adds the layout's views under a caller-supplied parent and passes that parent to bind,
 * where it becomes the root. bind either finds all four required views by ID or throws.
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

public final class FragmentReferralBottomSheetErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorAction;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  /**
   * ConstraintLayout group, so the views it references can be shown or hidden together.
   */
  @NonNull
  public final Group errorViews;

  private FragmentReferralBottomSheetErrorBinding(@NonNull View rootView,
      @NonNull TextView errorAction, @NonNull ImageView errorIcon,
      @NonNull TextView errorMessage, @NonNull Group errorViews) {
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
  public static FragmentReferralBottomSheetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so this check names the argument
    // before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to it, so bind must search
    // the parent rather than a returned view.
    inflater.inflate(R.layout.fragment_referral_bottom_sheet_error, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentReferralBottomSheetErrorBinding bind(@NonNull View rootView) {
    int id;
    // If errorMessage is absent, the break leaves id equal to R.id.errorMessage, and the exception
    // names that view.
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
      return new FragmentReferralBottomSheetErrorBinding(rootView, errorAction, errorIcon,
          errorMessage, errorViews);
    }
    // Reached only through a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
