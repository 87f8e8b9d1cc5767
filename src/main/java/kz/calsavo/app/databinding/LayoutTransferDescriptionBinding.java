/*
 * Binds the transfer-description layout, which holds a single TextInputEditText under a
 * LinearLayout root. inflate creates the tree from R.layout.layout_transfer_description and passes
 * the root to bind. bind builds the binding only if the descriptionEditText view is present.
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

import com.google.android.material.textfield.TextInputEditText;

import kz.calsavo.app.R;

public final class LayoutTransferDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The material TextInputEditText is the only view kept. Its text is read or set by the code that
   * holds the binding.
   */
  @NonNull
  public final TextInputEditText descriptionEditText;

  private LayoutTransferDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText descriptionEditText) {
    this.rootView = rootView;
    this.descriptionEditText = descriptionEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to the parent only when attachToParent is true, and in that case the parent
   * must not be null.
   */
  @NonNull
  public static LayoutTransferDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_transfer_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferDescriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Only one view is checked here, so any failure always reports the descriptionEditText id.
    missingId: {
      id = R.id.descriptionEditText;
      TextInputEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root has that type and throws
      // ClassCastException otherwise.
      return new LayoutTransferDescriptionBinding((LinearLayout) rootView, descriptionEditText);
    }
    // The resource name of the id is put into a NullPointerException message rather than returning
    // null to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
