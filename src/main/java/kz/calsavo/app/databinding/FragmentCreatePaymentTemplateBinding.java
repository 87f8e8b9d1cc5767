/*
 * Holds typed references to the views of the fragment_create_payment_template layout: a toolbar, a
 * name input, two RecyclerViews, an auto-payment section and a save button. The inflate overloads
 * build the tree and pass its root to bind, which looks up all nine ids in alphabetical order.
 * bind then either calls the private constructor or throws, naming the first id it could not find.
 * The fields are final and set once, so each instance describes one inflated tree.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentCreatePaymentTemplateBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: its visibility applies to every view it references, so one call can
   * show or hide those views as a unit.
   */
  @NonNull
  public final Group autoPaymentsGroup;

  @NonNull
  public final RecyclerView autoPaymentsRecycler;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextInputEditText destinationName;

  @NonNull
  public final TextInputLayout destinationNameInput;

  @NonNull
  public final RecyclerView inputsRecycler;

  /**
   * A FrameLayout rather than a Button, so click handling goes on the container itself.
   */
  @NonNull
  public final FrameLayout layoutAddAutoPayment;

  @NonNull
  public final TextView titleAutoPayment;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentCreatePaymentTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group autoPaymentsGroup, @NonNull RecyclerView autoPaymentsRecycler,
      @NonNull Button buttonSave, @NonNull TextInputEditText destinationName,
      @NonNull TextInputLayout destinationNameInput, @NonNull RecyclerView inputsRecycler,
      @NonNull FrameLayout layoutAddAutoPayment, @NonNull TextView titleAutoPayment,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.autoPaymentsGroup = autoPaymentsGroup;
    this.autoPaymentsRecycler = autoPaymentsRecycler;
    this.buttonSave = buttonSave;
    this.destinationName = destinationName;
    this.destinationNameInput = destinationNameInput;
    this.inputsRecycler = inputsRecycler;
    this.layoutAddAutoPayment = layoutAddAutoPayment;
    this.titleAutoPayment = titleAutoPayment;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the caller must place the returned root in a container.
   */
  @NonNull
  public static FragmentCreatePaymentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePaymentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true, so bind receives the layout's
    // root rather than the parent; parent must be non-null when attachToParent is true, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_create_payment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePaymentTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Every break leaves this block and falls through to the error path; the block itself always
    // ends in a return.
    missingId: {
      id = R.id.autoPaymentsGroup;
      Group autoPaymentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentsGroup == null) {
        break missingId;
      }

      id = R.id.autoPaymentsRecycler;
      RecyclerView autoPaymentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentsRecycler == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.destinationName;
      TextInputEditText destinationName = ViewBindings.findChildViewById(rootView, id);
      if (destinationName == null) {
        break missingId;
      }

      id = R.id.destinationNameInput;
      TextInputLayout destinationNameInput = ViewBindings.findChildViewById(rootView, id);
      if (destinationNameInput == null) {
        break missingId;
      }

      id = R.id.inputsRecycler;
      RecyclerView inputsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inputsRecycler == null) {
        break missingId;
      }

      id = R.id.layoutAddAutoPayment;
      FrameLayout layoutAddAutoPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddAutoPayment == null) {
        break missingId;
      }

      id = R.id.titleAutoPayment;
      TextView titleAutoPayment = ViewBindings.findChildViewById(rootView, id);
      if (titleAutoPayment == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Every reference is non-null here; only the cast can still fail, if the root is not a
      // ConstraintLayout.
      return new FragmentCreatePaymentTemplateBinding((ConstraintLayout) rootView, autoPaymentsGroup,
          autoPaymentsRecycler, buttonSave, destinationName, destinationNameInput, inputsRecycler,
          layoutAddAutoPayment, titleAutoPayment, toolbarLayout);
    }
    // id is the one assigned just before the failed lookup; with both buttonSave and toolbarLayout
    // absent, buttonSave is reported since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without buttonSave gives "Missing required view with ID:
    // kz.calsavo.app:id/buttonSave".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
