/*
 * Holds typed references to the eight child views of the item_service_simple layout and to its
 * ConstraintLayout root, so callers read fields instead of searching by id. Instances come only
 * from bind, either called directly on an existing view or reached through inflate, which builds
 * the layout and then calls bind. bind looks up every child in a fixed order and either returns a
 * binding with all fields set or throws, so a returned object never holds a null field.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.platform.PasteEditText;

public final class ItemServiceSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactsIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final PasteEditText input;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ItemServiceSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactsIcon, @NonNull TextView description, @NonNull View divider,
      @NonNull PasteEditText input, @NonNull LinearLayout inputLayout, @NonNull TextView label,
      @NonNull ImageView serviceIcon, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.contactsIcon = contactsIcon;
    this.description = description;
    this.divider = divider;
    this.input = input;
    this.inputLayout = inputLayout;
    this.label = label;
    this.serviceIcon = serviceIcon;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_simple, parent, false);
    // The root is attached here rather than through the inflater so that root still points at the
    // layout's own top view. With attachToRoot true, the inflater would return the parent instead,
    // and bind would search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that after a break it still names the missing view. For
    // example, if contactsIcon is found but description is not, id is R.id.description at the
    // break and the message reports that name.
    missingId: {
      id = R.id.contactsIcon;
      ImageView contactsIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactsIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.input;
      PasteEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.serviceIcon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemServiceSimpleBinding((ConstraintLayout) rootView, contactsIcon, description,
          divider, input, inputLayout, label, serviceIcon, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
