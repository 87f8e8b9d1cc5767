/*
 * Gives typed access to the default deposit-destination row: a LinearLayout root with two
 * ImageViews and one TextView. It looks up the same iconDestination id as the deposit-destination
 * binding, plus its own arrow and name ids. The inflate methods pass the inflated tree to bind,
 * which either returns all three children with the root or throws naming the first missing one.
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

public final class LayoutDepositDestinationDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconDestination;

  @NonNull
  public final ImageView iconDestinationDefaultArrow;

  @NonNull
  public final TextView textDestinationDefaultName;

  private LayoutDepositDestinationDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconDestination, @NonNull ImageView iconDestinationDefaultArrow,
      @NonNull TextView textDestinationDefaultName) {
    this.rootView = rootView;
    this.iconDestination = iconDestination;
    this.iconDestinationDefaultArrow = iconDestinationDefaultArrow;
    this.textDestinationDefaultName = textDestinationDefaultName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepositDestinationDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDepositDestinationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params and bind gets the layout root
    // itself.
    View root = inflater.inflate(R.layout.layout_deposit_destination_default, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepositDestinationDefaultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order is iconDestination, iconDestinationDefaultArrow, textDestinationDefaultName; if the
    // icon and the name are both absent, the icon's id is reported.
    missingId: {
      ImageView iconDestination = ViewBindings.findChildViewById(rootView, R.id.iconDestination);
      if (iconDestination == null) {
        id = R.id.iconDestination;
        break missingId;
      }

      ImageView iconDestinationDefaultArrow = ViewBindings.findChildViewById(rootView, R.id.iconDestinationDefaultArrow);
      if (iconDestinationDefaultArrow == null) {
        id = R.id.iconDestinationDefaultArrow;
        break missingId;
      }

      TextView textDestinationDefaultName = ViewBindings.findChildViewById(rootView, R.id.textDestinationDefaultName);
      if (textDestinationDefaultName == null) {
        id = R.id.textDestinationDefaultName;
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new LayoutDepositDestinationDefaultBinding((LinearLayout) rootView, iconDestination,
          iconDestinationDefaultArrow, textDestinationDefaultName);
    }
    // A name such as kz.calsavo.app:id/textDestinationDefaultName is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
