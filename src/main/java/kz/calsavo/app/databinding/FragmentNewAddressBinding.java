/*
 * Gives typed access to the new-address form: a ConstraintLayout root with city, street, house and
 * flat text fields, three TextInputLayouts, a next button and a toolbar. inflate builds the view
 * tree and passes it to bind. bind checks nine ids in a fixed order and stops at the first one
 * without a view, throwing a NullPointerException with that id's resource name. Only when all nine
 * are found does bind call the private constructor, so the public final fields are never null on a
 * returned binding.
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

public final class FragmentNewAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputEditText flat;

  @NonNull
  public final TextInputEditText house;

  @NonNull
  public final TextInputLayout houseInput;

  @NonNull
  public final Button next;

  @NonNull
  public final TextInputEditText street;

  @NonNull
  public final TextInputLayout streetInput;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentNewAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText city, @NonNull TextInputEditText flat,
      @NonNull TextInputEditText house, @NonNull TextInputLayout houseInput, @NonNull Button next,
      @NonNull TextInputEditText street, @NonNull TextInputLayout streetInput,
      @NonNull TextInputLayout tilCity, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.city = city;
    this.flat = flat;
    this.house = house;
    this.houseInput = houseInput;
    this.next = next;
    this.street = street;
    this.streetInput = streetInput;
    this.tilCity = tilCity;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the layout_
    // attributes on the layout's root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_address, parent, false);
    // Attaching is done here instead of by the inflater; a true attachToParent with a null parent
    // makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAddressBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The order of the checks decides which id is reported: if both flat and next are absent, flat
    // is named because it is checked first.
    missingId: {
      id = R.id.city;
      TextInputEditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.flat;
      TextInputEditText flat = ViewBindings.findChildViewById(rootView, id);
      if (flat == null) {
        break missingId;
      }

      id = R.id.house;
      TextInputEditText house = ViewBindings.findChildViewById(rootView, id);
      if (house == null) {
        break missingId;
      }

      id = R.id.houseInput;
      TextInputLayout houseInput = ViewBindings.findChildViewById(rootView, id);
      if (houseInput == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.street;
      TextInputEditText street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.streetInput;
      TextInputLayout streetInput = ViewBindings.findChildViewById(rootView, id);
      if (streetInput == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and it runs only after every
      // lookup has succeeded.
      return new FragmentNewAddressBinding((ConstraintLayout) rootView, city, flat, house,
          houseInput, next, street, streetInput, tilCity, toolbarLayout);
    }
    // getResourceName turns the failing numeric id back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
