/*
 * Binds the fragment_address layout, whose root is a ConstraintLayout, to final fields. The fields
 * cover four TextInputEditText inputs (city, street, house and flat), a TextInputLayout for each,
 * a next button and a toolbar. Both inflate overloads build the tree and pass it to bind. bind
 * looks up all ten children by ID in field-name order and throws at the first one missing.
 * Otherwise it passes them to the private constructor.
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

public final class FragmentAddressBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; its type matches the cast bind applies to the incoming
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each edit text and its TextInputLayout are separate fields resolved by separate IDs (city with
   * tilCity, flat with flatTl, house with houseInput, street with streetInput), so a layout
   * missing only one of a pair still fails bind.
   */
  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputEditText flat;

  @NonNull
  public final TextInputLayout flatTl;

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

  /**
   * Stores ten child references plus the root as given; only bind calls it, after checking every
   * one for null.
   */
  private FragmentAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText city,
      @NonNull TextInputEditText flat, @NonNull TextInputLayout flatTl,
      @NonNull TextInputEditText house, @NonNull TextInputLayout houseInput, @NonNull Button next,
      @NonNull TextInputEditText street, @NonNull TextInputLayout streetInput,
      @NonNull TextInputLayout tilCity, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.city = city;
    this.flat = flat;
    this.flatTl = flatTl;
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
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a container for its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated view rather than parent; the view
    // is attached by hand just below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks out of this labeled block with id still set to the failed lookup,
    // which skips the constructor and goes to the throw.
    missingId: {
      // Order follows field names, so if both city and street are missing, only city is reported.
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

      id = R.id.flatTl;
      TextInputLayout flatTl = ViewBindings.findChildViewById(rootView, id);
      if (flatTl == null) {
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

      // Reached only when all ten children were found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentAddressBinding((ConstraintLayout) rootView, city, flat, flatTl, house,
          houseInput, next, street, streetInput, tilCity, toolbarLayout);
    }
    // Example: an absent flatTl yields the message Missing required view with ID:
    // kz.calsavo.app:id/flatTl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
