/*
 * Gives typed access to the deposit-destination row: a LinearLayout root holding two ImageViews
 * and three TextViews. Callers inflate it or pass an already inflated tree to bind, and both
 * routes end in bind, which finds the five children by id and returns them with the root. If any
 * child is absent, bind throws, naming the first missing id, so a returned binding never holds a
 * null field.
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

public final class LayoutDepositDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private LayoutDepositDestinationBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepositDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDepositDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a parent, attachToRoot is false: the parent only shapes layout params, and the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_deposit_destination, parent, false);
    // Precondition: parent is non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepositDestinationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run iconDestination, iconDestinationArrow, textDestinationHint, textDestinationName,
    // textDestinationNumber. With the arrow and number both absent, the arrow is reported and the
    // later lookups never happen.
    missingId: {
      ImageView iconDestination = ViewBindings.findChildViewById(rootView, R.id.iconDestination);
      if (iconDestination == null) {
        id = R.id.iconDestination;
        break missingId;
      }

      ImageView iconDestinationArrow = ViewBindings.findChildViewById(rootView, R.id.iconDestinationArrow);
      if (iconDestinationArrow == null) {
        id = R.id.iconDestinationArrow;
        break missingId;
      }

      TextView textDestinationHint = ViewBindings.findChildViewById(rootView, R.id.textDestinationHint);
      if (textDestinationHint == null) {
        id = R.id.textDestinationHint;
        break missingId;
      }

      TextView textDestinationName = ViewBindings.findChildViewById(rootView, R.id.textDestinationName);
      if (textDestinationName == null) {
        id = R.id.textDestinationName;
        break missingId;
      }

      TextView textDestinationNumber = ViewBindings.findChildViewById(rootView, R.id.textDestinationNumber);
      if (textDestinationNumber == null) {
        id = R.id.textDestinationNumber;
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException unless
      // rootView is a LinearLayout.
      return new LayoutDepositDestinationBinding((LinearLayout) rootView, iconDestination,
          iconDestinationArrow, textDestinationHint, textDestinationName, textDestinationNumber);
    }
    // The message holds the full resource name, e.g. kz.calsavo.app:id/textDestinationHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
