/*
 * Builds a typed handle onto the views of the shimmer_item_airport layout. inflate creates the
 * layout and hands its root to bind, which looks up three ShimmerItem children by ID and wraps
 * them with the ConstraintLayout root. Callers can either inflate fresh views or call bind on a
 * root that is already inflated, and both routes end in bind, so a missing child fails the same
 * way.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ShimmerItemAirportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerItem logo;

  @NonNull
  public final ShimmerItem subtitle;

  @NonNull
  public final ShimmerItem title;

  private ShimmerItemAirportBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerItem logo,
      @NonNull ShimmerItem subtitle, @NonNull ShimmerItem title) {
    this.rootView = rootView;
    this.logo = logo;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemAirportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_item_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemAirportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run logo, subtitle, title and stop at the first null, so only that one ID is
    // reported.
    missingId: {
      id = R.id.logo;
      ShimmerItem logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      ShimmerItem subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      ShimmerItem title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new ShimmerItemAirportBinding((ConstraintLayout) rootView, logo, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
