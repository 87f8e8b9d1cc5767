/*
 * Holds the views of the item_assignment_favourite layout: a ConstraintLayout root, three image
 * views and two text views. inflate builds the tree and passes it to bind. bind looks up five
 * children by ID and reuses the root as the item field. Binding stops with a NullPointerException
 * at the first ID not found; otherwise every field is set once and never changes.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemAssignmentFavouriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonDrag;

  @NonNull
  public final AppCompatImageView buttonSettings;

  @NonNull
  public final AppCompatImageView image;

  /**
   * This field is not looked up by ID. bind assigns the root itself, so item and getRoot() are the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemAssignmentFavouriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonDrag, @NonNull AppCompatImageView buttonSettings,
      @NonNull AppCompatImageView image, @NonNull ConstraintLayout item,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.buttonDrag = buttonDrag;
    this.buttonSettings = buttonSettings;
    this.image = image;
    this.item = item;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignmentFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. parent must be non-null when attachToParent is true,
    // since addView is called on it below.
    View root = inflater.inflate(R.layout.item_assignment_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignmentFavouriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order button_drag, button_settings, image, tv_description, tv_name.
      // The first absent one decides the ID in the message, even if later ones are absent too.
      id = R.id.button_drag;
      AppCompatImageView buttonDrag = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrag == null) {
        break missingId;
      }

      id = R.id.button_settings;
      AppCompatImageView buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after the three image lookups succeed; if one of them is absent,
      // the NullPointerException comes first.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAssignmentFavouriteBinding((ConstraintLayout) rootView, buttonDrag,
          buttonSettings, image, item, tvDescription, tvName);
    }
    // id holds the ID that failed, e.g. the message ends in "kz.calsavo.app:id/tv_name" when only
    // tv_name is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
