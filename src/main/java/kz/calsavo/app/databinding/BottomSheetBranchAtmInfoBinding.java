/*
 * Wraps the view tree of the bottom_sheet_branch_atm_info layout in an object whose final fields
 * point at its named children. Callers can then reach the address and distance texts, the currency
 * list, the name and hours text for each weekday, the status texts and the buttons without
 * repeated lookups. Both inflate overloads end in bind, which looks up each required child by id
 * in a fixed order and either builds the instance or throws, naming the first id it could not
 * find. The instance holds no state beyond these references, which are set once in the
 * constructor.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class BottomSheetBranchAtmInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind gets it by casting the view it was given, so
   * it is the same object as branchInfoBottomView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout branchInfoBottomView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView currenciesRecycler;

  @NonNull
  public final Button deliverButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView fridayText;

  @NonNull
  public final TextView fridayTimeText;

  @NonNull
  public final TextView mondayText;

  @NonNull
  public final TextView mondayTimeText;

  @NonNull
  public final TextView placeNameText;

  @NonNull
  public final TextView saturdayText;

  @NonNull
  public final TextView saturdayTimeText;

  @NonNull
  public final TextView servicePointStatusText;

  @NonNull
  public final TextView sundayText;

  @NonNull
  public final TextView sundayTimeText;

  @NonNull
  public final TextView thursdayText;

  @NonNull
  public final TextView thursdayTimeText;

  @NonNull
  public final TextView tuesdayText;

  @NonNull
  public final TextView tuesdayTimeText;

  @NonNull
  public final TextView wednesdayText;

  @NonNull
  public final TextView wednesdayTimeText;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet it is still required, so bind
   * throws if its id is absent from the tree.
   */
  @NonNull
  public final Barrier weekDayBarrier;

  /**
   * Typed as plain View, so bind accepts any widget class that carries this id.
   */
  @NonNull
  public final View weekDayDivider;

  @NonNull
  public final TextView workingStateText;

  /**
   * Private and reached only through bind, which passes every reference after its null check; the
   * constructor just stores them.
   */
  private BottomSheetBranchAtmInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressText, @NonNull ConstraintLayout branchInfoBottomView,
      @NonNull ImageView closeImage, @NonNull RecyclerView currenciesRecycler,
      @NonNull Button deliverButton, @NonNull TextView distanceText, @NonNull TextView fridayText,
      @NonNull TextView fridayTimeText, @NonNull TextView mondayText,
      @NonNull TextView mondayTimeText, @NonNull TextView placeNameText,
      @NonNull TextView saturdayText, @NonNull TextView saturdayTimeText,
      @NonNull TextView servicePointStatusText, @NonNull TextView sundayText,
      @NonNull TextView sundayTimeText, @NonNull TextView thursdayText,
      @NonNull TextView thursdayTimeText, @NonNull TextView tuesdayText,
      @NonNull TextView tuesdayTimeText, @NonNull TextView wednesdayText,
      @NonNull TextView wednesdayTimeText, @NonNull Barrier weekDayBarrier,
      @NonNull View weekDayDivider, @NonNull TextView workingStateText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.branchInfoBottomView = branchInfoBottomView;
    this.closeImage = closeImage;
    this.currenciesRecycler = currenciesRecycler;
    this.deliverButton = deliverButton;
    this.distanceText = distanceText;
    this.fridayText = fridayText;
    this.fridayTimeText = fridayTimeText;
    this.mondayText = mondayText;
    this.mondayTimeText = mondayTimeText;
    this.placeNameText = placeNameText;
    this.saturdayText = saturdayText;
    this.saturdayTimeText = saturdayTimeText;
    this.servicePointStatusText = servicePointStatusText;
    this.sundayText = sundayText;
    this.sundayTimeText = sundayTimeText;
    this.thursdayText = thursdayText;
    this.thursdayTimeText = thursdayTimeText;
    this.tuesdayText = tuesdayText;
    this.tuesdayTimeText = tuesdayTimeText;
    this.wednesdayText = wednesdayText;
    this.wednesdayTimeText = wednesdayTimeText;
    this.weekDayBarrier = weekDayBarrier;
    this.weekDayDivider = weekDayDivider;
    this.workingStateText = workingStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBranchAtmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBranchAtmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. The inflater still uses parent
    // to build the root's layout params, but it returns the inflated root instead of the parent,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.bottom_sheet_branch_atm_info, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBranchAtmInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Each lookup writes its id into id before searching, so after a break, id names the view
      // that failed. The order of lookups therefore decides which view is reported when several
      // are missing.
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // No lookup or null check for this field, because the root is reused. The cast throws
      // ClassCastException if the bound view is not a ConstraintLayout, but only once addressText
      // has been found.
      ConstraintLayout branchInfoBottomView = (ConstraintLayout) rootView;

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.currenciesRecycler;
      RecyclerView currenciesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (currenciesRecycler == null) {
        break missingId;
      }

      id = R.id.deliverButton;
      Button deliverButton = ViewBindings.findChildViewById(rootView, id);
      if (deliverButton == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.fridayText;
      TextView fridayText = ViewBindings.findChildViewById(rootView, id);
      if (fridayText == null) {
        break missingId;
      }

      id = R.id.fridayTimeText;
      TextView fridayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (fridayTimeText == null) {
        break missingId;
      }

      id = R.id.mondayText;
      TextView mondayText = ViewBindings.findChildViewById(rootView, id);
      if (mondayText == null) {
        break missingId;
      }

      id = R.id.mondayTimeText;
      TextView mondayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (mondayTimeText == null) {
        break missingId;
      }

      id = R.id.placeNameText;
      TextView placeNameText = ViewBindings.findChildViewById(rootView, id);
      if (placeNameText == null) {
        break missingId;
      }

      id = R.id.saturdayText;
      TextView saturdayText = ViewBindings.findChildViewById(rootView, id);
      if (saturdayText == null) {
        break missingId;
      }

      id = R.id.saturdayTimeText;
      TextView saturdayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (saturdayTimeText == null) {
        break missingId;
      }

      id = R.id.servicePointStatusText;
      TextView servicePointStatusText = ViewBindings.findChildViewById(rootView, id);
      if (servicePointStatusText == null) {
        break missingId;
      }

      id = R.id.sundayText;
      TextView sundayText = ViewBindings.findChildViewById(rootView, id);
      if (sundayText == null) {
        break missingId;
      }

      id = R.id.sundayTimeText;
      TextView sundayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sundayTimeText == null) {
        break missingId;
      }

      id = R.id.thursdayText;
      TextView thursdayText = ViewBindings.findChildViewById(rootView, id);
      if (thursdayText == null) {
        break missingId;
      }

      id = R.id.thursdayTimeText;
      TextView thursdayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (thursdayTimeText == null) {
        break missingId;
      }

      id = R.id.tuesdayText;
      TextView tuesdayText = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayText == null) {
        break missingId;
      }

      id = R.id.tuesdayTimeText;
      TextView tuesdayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayTimeText == null) {
        break missingId;
      }

      id = R.id.wednesdayText;
      TextView wednesdayText = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayText == null) {
        break missingId;
      }

      id = R.id.wednesdayTimeText;
      TextView wednesdayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayTimeText == null) {
        break missingId;
      }

      id = R.id.weekDayBarrier;
      Barrier weekDayBarrier = ViewBindings.findChildViewById(rootView, id);
      if (weekDayBarrier == null) {
        break missingId;
      }

      id = R.id.weekDayDivider;
      View weekDayDivider = ViewBindings.findChildViewById(rootView, id);
      if (weekDayDivider == null) {
        break missingId;
      }

      id = R.id.workingStateText;
      TextView workingStateText = ViewBindings.findChildViewById(rootView, id);
      if (workingStateText == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view. rootView is cast again here; it is the same
      // object already held in branchInfoBottomView.
      return new BottomSheetBranchAtmInfoBinding((ConstraintLayout) rootView, addressText,
          branchInfoBottomView, closeImage, currenciesRecycler, deliverButton, distanceText,
          fridayText, fridayTimeText, mondayText, mondayTimeText, placeNameText, saturdayText,
          saturdayTimeText, servicePointStatusText, sundayText, sundayTimeText, thursdayText,
          thursdayTimeText, tuesdayText, tuesdayTimeText, wednesdayText, wednesdayTimeText,
          weekDayBarrier, weekDayDivider, workingStateText);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // addressText and closeImage exist but currenciesRecycler does not, id still holds
    // R.id.currenciesRecycler and that name is reported. getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException at bind time rather than as a
    // null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
