/*
 * Binds the fragment_assignment_agreement layout to typed fields. The inflate overloads create the
 * view tree and pass its root to bind. Bind looks up six required child views by ID and hands
 * them, with the root cast to ConstraintLayout, to the private constructor. Instances are only
 * created through bind, so every view field of a returned object was actually found. If a view is
 * missing, bind throws an exception naming its resource instead of returning a partial binding.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;

public final class FragmentAssignmentAgreementBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the given view to ConstraintLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAgreed;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final AppCompatImageView iconUserAgreement;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  private FragmentAssignmentAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAgreed, @NonNull MaterialButton buttonCancel,
      @NonNull AppCompatImageView iconUserAgreement, @NonNull AppCompatTextView title,
      @NonNull MaterialToolbar toolbarLayout, @NonNull AppCompatTextView tvUserAgreement) {
    this.rootView = rootView;
    this.buttonAgreed = buttonAgreed;
    this.buttonCancel = buttonCancel;
    this.iconUserAgreement = iconUserAgreement;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated standalone and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The inflater then uses
    // parent only for layout params, and bind receives the layout's own root rather than the
    // parent that inflate(..., true) would return.
    View root = inflater.inflate(R.layout.fragment_assignment_agreement, parent, false);
    // Attaching by hand here means attachToParent true requires a non-null parent, because addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentAgreementBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block to the exception below, and control
    // reaches the return only when all six views exist. Lookups run in this fixed order, so if
    // several views are missing only the first in the order is reported.
    missingId: {
      id = R.id.button_agreed;
      MaterialButton buttonAgreed = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgreed == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.icon_user_agreement;
      AppCompatImageView iconUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (iconUserAgreement == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AppCompatTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      return new FragmentAssignmentAgreementBinding((ConstraintLayout) rootView, buttonAgreed,
          buttonCancel, iconUserAgreement, title, toolbarLayout, tvUserAgreement);
    }
    // For example, if icon_user_agreement is absent, id still equals R.id.icon_user_agreement
    // here, and getResourceName yields a name of the form package:id/icon_user_agreement for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
