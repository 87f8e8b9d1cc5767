/*
 * Binds the fragment_choose_pickup_method layout to a Button, two CustomList views and a
 * MaterialToolbar under a ConstraintLayout root. Both inflate paths end in bind, which looks up
 * the four IDs in order and builds the binding from them, or throws naming the first one that is
 * missing.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CustomList;

public final class FragmentChoosePickupMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CustomList courierMethod;

  @NonNull
  public final CustomList pickUpMethod;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentChoosePickupMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull CustomList courierMethod, @NonNull CustomList pickUpMethod,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.courierMethod = courierMethod;
    this.pickUpMethod = pickUpMethod;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoosePickupMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoosePickupMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the return value is the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_choose_pickup_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoosePickupMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.courierMethod;
      // The lookup result is cast to CustomList on assignment, so a view with this ID of another
      // type fails with ClassCastException instead of returning null.
      CustomList courierMethod = ViewBindings.findChildViewById(rootView, id);
      if (courierMethod == null) {
        break missingId;
      }

      // pickUpMethod is searched only after btnNext and courierMethod were found; any earlier
      // failure leaves it unsearched.
      id = R.id.pickUpMethod;
      CustomList pickUpMethod = ViewBindings.findChildViewById(rootView, id);
      if (pickUpMethod == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentChoosePickupMethodBinding((ConstraintLayout) rootView, btnNext,
          courierMethod, pickUpMethod, toolbarLayout);
    }
    // The ID left in id after the break is the one that returned null, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
