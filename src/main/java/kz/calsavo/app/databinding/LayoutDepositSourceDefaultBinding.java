/*
 * Wraps a deposit-source layout whose root is a LinearLayout and keeps direct references to its
 * two ImageViews and one TextView. Both inflate methods end in bind, and callers can also call
 * bind on a view tree they already have. bind looks up each child by id and fills a holder whose
 * fields are final, so each holder stays tied to the one view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutDepositSourceDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconSource;

  @NonNull
  public final ImageView iconSourceDefaultArrow;

  @NonNull
  public final TextView textSourceDefaultName;

  private LayoutDepositSourceDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconSource, @NonNull ImageView iconSourceDefaultArrow,
      @NonNull TextView textSourceDefaultName) {
    this.rootView = rootView;
    this.iconSource = iconSource;
    this.iconSourceDefaultArrow = iconSourceDefaultArrow;
    this.textSourceDefaultName = textSourceDefaultName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepositSourceDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDepositSourceDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when a parent is given, so the parent only supplies layout
    // parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_deposit_source_default, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepositSourceDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order; for example, if iconSource is found but
      // iconSourceDefaultArrow is not, id is left at R.id.iconSourceDefaultArrow and the text view
      // is never searched.
      id = R.id.iconSource;
      ImageView iconSource = ViewBindings.findChildViewById(rootView, id);
      if (iconSource == null) {
        break missingId;
      }

      id = R.id.iconSourceDefaultArrow;
      ImageView iconSourceDefaultArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconSourceDefaultArrow == null) {
        break missingId;
      }

      id = R.id.textSourceDefaultName;
      TextView textSourceDefaultName = ViewBindings.findChildViewById(rootView, id);
      if (textSourceDefaultName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast needs the root to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new LayoutDepositSourceDefaultBinding((LinearLayout) rootView, iconSource,
          iconSourceDefaultArrow, textSourceDefaultName);
    }
    // id still holds the first missing id, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
