/*
 * Binds the fragment_referral_main_b layout, whose root is a ConstraintLayout, to fields for a
 * barrier, two buttons and a toolbar. Both inflate overloads create a new root, add it to a parent
 * only on request, and pass it to bind. bind finds the four views in a fixed order, throws with
 * the resource name of the first missing id, and builds the binding only when all four are
 * present.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentReferralMainBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, whose position follows the edge of the views it references; it is
   * exposed as a field, although it is not drawn.
   */
  @NonNull
  public final Barrier buttonsBarrierLine;

  @NonNull
  public final Button inviteFromContactsBtn;

  @NonNull
  public final Button shareLinkButton;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentReferralMainBBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonsBarrierLine, @NonNull Button inviteFromContactsBtn,
      @NonNull Button shareLinkButton, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.buttonsBarrierLine = buttonsBarrierLine;
    this.inviteFromContactsBtn = inviteFromContactsBtn;
    this.shareLinkButton = shareLinkButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralMainBBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralMainBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent; the
    // explicit addView below then attaches it only when requested, and throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_referral_main_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all four ids, or this method throws.
   */
  @NonNull
  public static FragmentReferralMainBBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this block with id still holding the failed id, so the code
    // after it can name that view.
    missingId: {
      id = R.id.buttonsBarrierLine;
      Barrier buttonsBarrierLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrierLine == null) {
        break missingId;
      }

      id = R.id.inviteFromContactsBtn;
      Button inviteFromContactsBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFromContactsBtn == null) {
        break missingId;
      }

      id = R.id.shareLinkButton;
      Button shareLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentReferralMainBBinding((ConstraintLayout) rootView, buttonsBarrierLine,
          inviteFromContactsBtn, shareLinkButton, toolbarLayout);
    }
    // Example: if the two buttons are found but toolbarLayout is not, id is R.id.toolbarLayout
    // here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
