/*
 * Wraps the item_complex_aviabilet layout in a binding object that holds its ConstraintLayout root
 * and five ComplexServiceItemContainerView children. Both inflate overloads end in bind, which
 * looks each child up by id in a fixed order. It builds the binding only when all five are found,
 * and otherwise throws naming the first missing id. Fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.ComplexServiceItemContainerView;

public final class ItemComplexAviabiletBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so the layout's top element must be one or a ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public container field is set once by the private constructor and is non-null, because
   * bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ComplexServiceItemContainerView departureTimeContainer;

  @NonNull
  public final ComplexServiceItemContainerView flightNumberContainer;

  @NonNull
  public final ComplexServiceItemContainerView moreContainer;

  @NonNull
  public final ComplexServiceItemContainerView nameContainer;

  @NonNull
  public final ComplexServiceItemContainerView priceContainer;

  private ItemComplexAviabiletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComplexServiceItemContainerView departureTimeContainer,
      @NonNull ComplexServiceItemContainerView flightNumberContainer,
      @NonNull ComplexServiceItemContainerView moreContainer,
      @NonNull ComplexServiceItemContainerView nameContainer,
      @NonNull ComplexServiceItemContainerView priceContainer) {
    this.rootView = rootView;
    this.departureTimeContainer = departureTimeContainer;
    this.flightNumberContainer = flightNumberContainer;
    this.moreContainer = moreContainer;
    this.nameContainer = nameContainer;
    this.priceContainer = priceContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComplexAviabiletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplexAviabiletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the call returns the layout's own root rather than the parent.
    // The parent only supplies layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_complex_aviabilet, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComplexAviabiletBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Checks run in declaration order, so the first absent view decides the message. If
    // flight_number_container and price_container are both missing, id still holds
    // flight_number_container when the break happens.
    missingId: {
      id = R.id.departure_time_container;
      ComplexServiceItemContainerView departureTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeContainer == null) {
        break missingId;
      }

      id = R.id.flight_number_container;
      ComplexServiceItemContainerView flightNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberContainer == null) {
        break missingId;
      }

      id = R.id.more_container;
      ComplexServiceItemContainerView moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.name_container;
      ComplexServiceItemContainerView nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.price_container;
      ComplexServiceItemContainerView priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      return new ItemComplexAviabiletBinding((ConstraintLayout) rootView, departureTimeContainer,
          flightNumberContainer, moreContainer, nameContainer, priceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
