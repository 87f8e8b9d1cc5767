/*
 * Binds the credit OTP layout, which holds a container for a child fragment, a status block and a
 * progress view, to typed fields. inflate creates R.layout.fragment_credit_otp and hands it to
 * bind, which also accepts a view inflated elsewhere. bind resolves seven views in a fixed order
 * and builds the binding only when each one is present. If one is missing it throws, naming the
 * first id that could not be found.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.HornProgressView;

public final class FragmentCreditOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonStateAction;

  /**
   * Hosts a child fragment; this class only holds the container view and puts nothing into it.
   */
  @NonNull
  public final FragmentContainerView otpContainer;

  @NonNull
  public final TextView stateDescription;

  /**
   * A ConstraintLayout Group, which changes the visibility of the views it references together;
   * bind requires it like any other view.
   */
  @NonNull
  public final Group stateGroup;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView stateTitle;

  @NonNull
  public final HornProgressView statusProgressBar;

  /**
   * Only bind calls this, with views it has already checked against null.
   */
  private FragmentCreditOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonStateAction, @NonNull FragmentContainerView otpContainer,
      @NonNull TextView stateDescription, @NonNull Group stateGroup, @NonNull ImageView stateIcon,
      @NonNull TextView stateTitle, @NonNull HornProgressView statusProgressBar) {
    this.rootView = rootView;
    this.buttonStateAction = buttonStateAction;
    this.otpContainer = otpContainer;
    this.stateDescription = stateDescription;
    this.stateGroup = stateGroup;
    this.stateIcon = stateIcon;
    this.stateTitle = stateTitle;
    this.statusProgressBar = statusProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not applied at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is done by hand on the next line, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditOtpBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // The first null lookup breaks out with id still set to that view's id, and the lookups below
    // run in a fixed order.
    missingId: {
      id = R.id.button_state_action;
      Button buttonStateAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonStateAction == null) {
        break missingId;
      }

      id = R.id.otp_container;
      FragmentContainerView otpContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpContainer == null) {
        break missingId;
      }

      id = R.id.state_description;
      TextView stateDescription = ViewBindings.findChildViewById(rootView, id);
      if (stateDescription == null) {
        break missingId;
      }

      id = R.id.state_group;
      Group stateGroup = ViewBindings.findChildViewById(rootView, id);
      if (stateGroup == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_title;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      id = R.id.status_progress_bar;
      HornProgressView statusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressBar == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCreditOtpBinding((ConstraintLayout) rootView, buttonStateAction,
          otpContainer, stateDescription, stateGroup, stateIcon, stateTitle, statusProgressBar);
    }
    // The name comes from the app's resources, e.g. "kz.calsavo.app:id/state_icon", which is easier
    // to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
