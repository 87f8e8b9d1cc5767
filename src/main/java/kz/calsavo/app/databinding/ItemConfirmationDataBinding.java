/*
 * Binds item_confirmation_data, a ConstraintLayout with two TextViews, describeTV and valueTV.
 * inflate builds the views, and bind looks both up by id, throwing with the missing id's resource
 * name if either is absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemConfirmationDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView describeTV;

  @NonNull
  public final TextView valueTV;

  private ItemConfirmationDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView describeTV, @NonNull TextView valueTV) {
    this.rootView = rootView;
    this.describeTV = describeTV;
    this.valueTV = valueTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmationDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the item root, not the parent. Attaching, if asked
    // for, is done by addView with a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_confirmation_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmationDataBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // describeTV is checked before valueTV, so when both are missing the error names describeTV.
    missingId: {
      id = R.id.describeTV;
      TextView describeTV = ViewBindings.findChildViewById(rootView, id);
      if (describeTV == null) {
        break missingId;
      }

      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemConfirmationDataBinding((ConstraintLayout) rootView, describeTV, valueTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
