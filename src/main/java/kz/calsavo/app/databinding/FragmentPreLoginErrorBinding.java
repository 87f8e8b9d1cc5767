/*
 * Holds the three views of the fragment_pre_login_error layout, the section that
 * FragmentPreLoginBinding.bind binds from its layoutError view. It can also inflate that layout
 * itself, and both inflate overloads end in bind. bind looks up the action text, the icon and the
 * message in that order and throws a NullPointerException naming the first one absent, so an
 * instance never has an empty field.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentPreLoginErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView serviceErrorAction;

  @NonNull
  public final AppCompatImageView serviceErrorIcon;

  @NonNull
  public final TextView serviceErrorMessage;

  private FragmentPreLoginErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView serviceErrorAction, @NonNull AppCompatImageView serviceErrorIcon,
      @NonNull TextView serviceErrorMessage) {
    this.rootView = rootView;
    this.serviceErrorAction = serviceErrorAction;
    this.serviceErrorIcon = serviceErrorIcon;
    this.serviceErrorMessage = serviceErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreLoginErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreLoginErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching is the
    // explicit addView below, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_pre_login_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreLoginErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so after a break it names the view that failed, and the
    // order action, icon, message decides which one is reported when several are absent.
    missingId: {
      id = R.id.serviceErrorAction;
      TextView serviceErrorAction = ViewBindings.findChildViewById(rootView, id);
      if (serviceErrorAction == null) {
        break missingId;
      }

      id = R.id.serviceErrorIcon;
      AppCompatImageView serviceErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceErrorIcon == null) {
        break missingId;
      }

      id = R.id.serviceErrorMessage;
      TextView serviceErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (serviceErrorMessage == null) {
        break missingId;
      }

      return new FragmentPreLoginErrorBinding((ConstraintLayout) rootView, serviceErrorAction,
          serviceErrorIcon, serviceErrorMessage);
    }
    // When called from FragmentPreLoginBinding.bind, this exception is not caught there, so it
    // ends that outer bind as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
