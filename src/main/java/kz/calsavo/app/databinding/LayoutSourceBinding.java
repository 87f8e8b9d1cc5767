/*
 * Binds the source layout, which nests two other layouts alongside a title TextView. Its fields
 * for those layouts are themselves bindings, ItemSourceDefaultBinding and
 * LayoutSourceNewCardBinding, so callers reach the inner views through two levels of fields. bind
 * first finds each included root by id, then binds it with that layout's own bind, and only then
 * moves on to the next view.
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

import kz.calsavo.app.R;

public final class LayoutSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a binding of the layoutChooseSource subtree, not a plain view. Its own fields
   * expose the views inside that subtree.
   */
  @NonNull
  public final ItemSourceDefaultBinding layoutChooseSource;

  @NonNull
  public final LayoutSourceNewCardBinding layoutNewSourceCard;

  @NonNull
  public final TextView titleSource;

  private LayoutSourceBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSourceDefaultBinding layoutChooseSource,
      @NonNull LayoutSourceNewCardBinding layoutNewSourceCard, @NonNull TextView titleSource) {
    this.rootView = rootView;
    this.layoutChooseSource = layoutChooseSource;
    this.layoutNewSourceCard = layoutNewSourceCard;
    this.titleSource = titleSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSourceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.layoutChooseSource;
      // The included root is fetched as a plain View, because its concrete type is left to the
      // inner binding.
      View layoutChooseSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseSource == null) {
        break missingId;
      }
      // If the inner bind finds one of its own views missing, it throws its own exception. That
      // exception leaves this method directly and names the inner id, not one of this layout's
      // ids.
      ItemSourceDefaultBinding binding_layoutChooseSource = ItemSourceDefaultBinding.bind(layoutChooseSource);

      id = R.id.layoutNewSourceCard;
      View layoutNewSourceCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewSourceCard == null) {
        break missingId;
      }
      // The new-card subtree is bound only after layoutChooseSource has bound without error. A
      // failure in the first include therefore stops this method before this lookup runs.
      LayoutSourceNewCardBinding binding_layoutNewSourceCard = LayoutSourceNewCardBinding.bind(layoutNewSourceCard);

      id = R.id.titleSource;
      TextView titleSource = ViewBindings.findChildViewById(rootView, id);
      if (titleSource == null) {
        break missingId;
      }

      // The LinearLayout cast holds only if the source layout's root really is a LinearLayout.
      return new LayoutSourceBinding((LinearLayout) rootView, binding_layoutChooseSource,
          binding_layoutNewSourceCard, titleSource);
    }
    // Reached only through a break, so the id names a missing view of this layout, never one
    // inside an included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
