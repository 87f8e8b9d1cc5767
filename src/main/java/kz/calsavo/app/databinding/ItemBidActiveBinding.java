/*
 * Binds the six child views of the active-bid item layout to final fields beneath a
 * ConstraintLayout root. The inflate overloads create the layout and pass its root to bind. bind
 * looks up each child in turn and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. After construction the references never change.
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

/**
 * A view binding class for the layout {@code item_bid_active.xml}.
 */
public final class ItemBidActiveBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; unlike the children it is never looked up, only
   * cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The active bid details text.
   */
  @NonNull
  public final TextView activeBidDetailsText;

  /**
   * The active bid type text.
   */
  @NonNull
  public final TextView activeBidTypeText;

  /**
   * The active commission text.
   */
  @NonNull
  public final TextView activeCommissionText;

  /**
   * The active currency image.
   */
  @NonNull
  public final ImageView activeCurrencyImage;

  /**
   * The active open date text.
   */
  @NonNull
  public final TextView activeOpenDateText;

  /**
   * The active state text.
   */
  @NonNull
  public final TextView activeStateText;

  /**
   * Private, so instances come only from bind, which calls this after all six lookups have
   * succeeded.
   */
  private ItemBidActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeBidDetailsText, @NonNull TextView activeBidTypeText,
      @NonNull TextView activeCommissionText, @NonNull ImageView activeCurrencyImage,
      @NonNull TextView activeOpenDateText, @NonNull TextView activeStateText) {
    this.rootView = rootView;
    this.activeBidDetailsText = activeBidDetailsText;
    this.activeBidTypeText = activeBidTypeText;
    this.activeCommissionText = activeCommissionText;
    this.activeCurrencyImage = activeCurrencyImage;
    this.activeOpenDateText = activeOpenDateText;
    this.activeStateText = activeStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root is created detached and is not sized
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that the inflater returns the layout's root instead of
    // the parent; attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.item_bid_active, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidActiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the resource of the lookup in progress, so breaking out of this block leaves
    // it naming the child that was not found.
    missingId: {
      id = R.id.activeBidDetailsText;
      TextView activeBidDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (activeBidDetailsText == null) {
        break missingId;
      }

      id = R.id.activeBidTypeText;
      TextView activeBidTypeText = ViewBindings.findChildViewById(rootView, id);
      if (activeBidTypeText == null) {
        break missingId;
      }

      id = R.id.activeCommissionText;
      TextView activeCommissionText = ViewBindings.findChildViewById(rootView, id);
      if (activeCommissionText == null) {
        break missingId;
      }

      // Assigned as an ImageView; if a view with this id exists but is of another type, the
      // implicit cast throws a ClassCastException instead of taking the missing-id path.
      id = R.id.activeCurrencyImage;
      ImageView activeCurrencyImage = ViewBindings.findChildViewById(rootView, id);
      if (activeCurrencyImage == null) {
        break missingId;
      }

      id = R.id.activeOpenDateText;
      TextView activeOpenDateText = ViewBindings.findChildViewById(rootView, id);
      if (activeOpenDateText == null) {
        break missingId;
      }

      id = R.id.activeStateText;
      TextView activeStateText = ViewBindings.findChildViewById(rootView, id);
      if (activeStateText == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a wrong root type surfaces
      // only once all six lookups pass.
      return new ItemBidActiveBinding((ConstraintLayout) rootView, activeBidDetailsText,
          activeBidTypeText, activeCommissionText, activeCurrencyImage, activeOpenDateText,
          activeStateText);
    }
    // Builds the message from the qualified name of the last id tried, for example the
    // activeStateText entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
