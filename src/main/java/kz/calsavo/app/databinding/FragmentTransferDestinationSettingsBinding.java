/*
 * Connects the destination-settings layout to typed view references. inflate builds the view tree
 * from R.layout.fragment_transfer_destination_settings and passes its root to bind, which looks up
 * a save button, a name field with its input wrapper, an included info block and a toolbar. bind
 * returns a binding only when every lookup succeeds; otherwise it throws, naming the first absent
 * id. The constructor is private, so bind is the only way to get an instance, and its final
 * references never change after that.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentTransferDestinationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextInputEditText destinationName;

  @NonNull
  public final TextInputLayout destinationNameInput;

  /**
   * Holds a nested binding rather than a raw View, so the included block's own children are
   * reached through this field.
   */
  @NonNull
  public final ItemDestinationDefaultTemplateBinding layoutDestinationInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentTransferDestinationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSave, @NonNull TextInputEditText destinationName,
      @NonNull TextInputLayout destinationNameInput,
      @NonNull ItemDestinationDefaultTemplateBinding layoutDestinationInfo,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.destinationName = destinationName;
    this.destinationNameInput = destinationNameInput;
    this.layoutDestinationInfo = layoutDestinationInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferDestinationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferDestinationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent still supplies layout params while
    // addView below does the adding; attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfer_destination_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferDestinationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.layoutDestinationInfo;
      View layoutDestinationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestinationInfo == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found and before the toolbar lookup, so this
      // nested binding is built even when the toolbar then turns out to be missing.
      ItemDestinationDefaultTemplateBinding binding_layoutDestinationInfo = ItemDestinationDefaultTemplateBinding.bind(layoutDestinationInfo);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new FragmentTransferDestinationSettingsBinding((ConstraintLayout) rootView,
          buttonSave, destinationName, destinationNameInput, binding_layoutDestinationInfo,
          toolbar);
    }
    // This line is reached only by a break, so id still holds the lookup that failed: if
    // buttonSave is found but destinationName is not, the message names R.id.destinationName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
