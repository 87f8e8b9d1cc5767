/*
 * Binds item_profile_personal_data, a LinearLayout root holding two Material text fields, each a
 * TextInputEditText paired with a TextInputLayout, plus a TextView label. inflate inflates the
 * resource and calls bind. bind resolves all five children by id within the root in a fixed order
 * and throws on the first one absent, so a returned instance has every field set.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class ItemProfilePersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * address and addressInput are each looked up by their own id rather than one through the other,
   * so either can be used without walking the view hierarchy.
   */
  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final TextInputLayout addressInput;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextInputEditText edtServiceRegion;

  @NonNull
  public final TextInputLayout serviceRegionInput;

  private ItemProfilePersonalDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText address, @NonNull TextInputLayout addressInput,
      @NonNull TextView addressLabel, @NonNull TextInputEditText edtServiceRegion,
      @NonNull TextInputLayout serviceRegionInput) {
    this.rootView = rootView;
    this.address = address;
    this.addressInput = addressInput;
    this.addressLabel = addressLabel;
    this.edtServiceRegion = edtServiceRegion;
    this.serviceRegionInput = serviceRegionInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePersonalDataBinding bind(@NonNull View rootView) {
    int id;
    // Checks run address, addressInput, address_label, edtServiceRegion, serviceRegionInput. If
    // the root holds only the address pair, the block exits at address_label and the message names
    // that id.
    missingId: {
      id = R.id.address;
      TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressInput;
      TextInputLayout addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.edtServiceRegion;
      TextInputEditText edtServiceRegion = ViewBindings.findChildViewById(rootView, id);
      if (edtServiceRegion == null) {
        break missingId;
      }

      id = R.id.serviceRegionInput;
      TextInputLayout serviceRegionInput = ViewBindings.findChildViewById(rootView, id);
      if (serviceRegionInput == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed, so a root of another type
      // surfaces as a ClassCastException, not a missing-view error.
      return new ItemProfilePersonalDataBinding((LinearLayout) rootView, address, addressInput,
          addressLabel, edtServiceRegion, serviceRegionInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
