/*
 * Holds three nested bindings for a destination layout whose root is a LinearLayout, one each for
 * the card, choose-account and phone sections. Inflating creates the tree, then bind finds each
 * section's root view by id and passes it to that section's own binding. The finished holder lets
 * callers reach the inner views of all three sections through one object. If any section view is
 * absent, binding stops with a NullPointerException naming that id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemDestinationCardBinding layoutCardDestination;

  @NonNull
  public final ItemDestinationDefaultBinding layoutChooseAccountDestination;

  @NonNull
  public final ItemDestinationContactBinding layoutPhoneDestination;

  private LayoutDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDestinationCardBinding layoutCardDestination,
      @NonNull ItemDestinationDefaultBinding layoutChooseAccountDestination,
      @NonNull ItemDestinationContactBinding layoutPhoneDestination) {
    this.rootView = rootView;
    this.layoutCardDestination = layoutCardDestination;
    this.layoutChooseAccountDestination = layoutChooseAccountDestination;
    this.layoutPhoneDestination = layoutPhoneDestination;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached first so that bind always works on the layout's own root, whether or not
    // it is added to parent next.
    View root = inflater.inflate(R.layout.layout_destination, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDestinationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutCardDestination;
      // Only the section's root view is found here; reaching the views inside it is left to the
      // nested binding.
      View layoutCardDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardDestination == null) {
        break missingId;
      }
      // Each section is bound as soon as it is found, so the order is card, then choose-account,
      // then phone. A failure in the nested bind stops the method before the later sections are
      // searched.
      ItemDestinationCardBinding binding_layoutCardDestination = ItemDestinationCardBinding.bind(layoutCardDestination);

      id = R.id.layoutChooseAccountDestination;
      View layoutChooseAccountDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseAccountDestination == null) {
        break missingId;
      }
      ItemDestinationDefaultBinding binding_layoutChooseAccountDestination = ItemDestinationDefaultBinding.bind(layoutChooseAccountDestination);

      id = R.id.layoutPhoneDestination;
      View layoutPhoneDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneDestination == null) {
        break missingId;
      }
      ItemDestinationContactBinding binding_layoutPhoneDestination = ItemDestinationContactBinding.bind(layoutPhoneDestination);

      // Only reached when all three sections were found and bound; the cast requires a
      // LinearLayout root.
      return new LayoutDestinationBinding((LinearLayout) rootView, binding_layoutCardDestination,
          binding_layoutChooseAccountDestination, binding_layoutPhoneDestination);
    }
    // id holds the first section id that could not be found, for example
    // R.id.layoutPhoneDestination when only the phone section is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
