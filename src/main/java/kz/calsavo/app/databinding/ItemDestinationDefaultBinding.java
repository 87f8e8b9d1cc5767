/*
 * Wraps the item_destination_default layout, a ConstraintLayout root with two ImageViews and three
 * TextViews. Either inflate overload inflates the layout and hands the root to bind, and callers
 * may also call bind directly. bind resolves the five children in field order. It fails with a
 * NullPointerException naming the first id not found, so a binding that is returned never holds a
 * null view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemDestinationDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconDestination;

  @NonNull
  public final ImageView iconDestinationArrow;

  @NonNull
  public final TextView textDestinationHint;

  @NonNull
  public final TextView textDestinationName;

  @NonNull
  public final TextView textDestinationNumber;

  private ItemDestinationDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconDestination, @NonNull ImageView iconDestinationArrow,
      @NonNull TextView textDestinationHint, @NonNull TextView textDestinationName,
      @NonNull TextView textDestinationNumber) {
    this.rootView = rootView;
    this.iconDestination = iconDestination;
    this.iconDestinationArrow = iconDestinationArrow;
    this.textDestinationHint = textDestinationHint;
    this.textDestinationName = textDestinationName;
    this.textDestinationNumber = textDestinationNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller must place getRoot()
    // into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root rather
    // than the parent. That keeps the value handed to bind a ConstraintLayout even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_destination_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.iconDestination;
      // Lookups run in this order: iconDestination, iconDestinationArrow, then the three
      // TextViews. Reordering them changes which id is reported when several are absent.
      ImageView iconDestination = ViewBindings.findChildViewById(rootView, id);
      if (iconDestination == null) {
        break missingId;
      }

      id = R.id.iconDestinationArrow;
      ImageView iconDestinationArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconDestinationArrow == null) {
        break missingId;
      }

      id = R.id.textDestinationHint;
      TextView textDestinationHint = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationHint == null) {
        break missingId;
      }

      id = R.id.textDestinationName;
      TextView textDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationName == null) {
        break missingId;
      }

      id = R.id.textDestinationNumber;
      TextView textDestinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationNumber == null) {
        break missingId;
      }

      // The ConstraintLayout cast holds only if the layout's root element is that class. Otherwise
      // it throws ClassCastException instead of the missing-view error.
      return new ItemDestinationDefaultBinding((ConstraintLayout) rootView, iconDestination,
          iconDestinationArrow, textDestinationHint, textDestinationName, textDestinationNumber);
    }
    // id still holds the value set just before the failed lookup. If textDestinationHint were
    // absent, the message would carry its resource name, for example in the
    // package:id/textDestinationHint form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
