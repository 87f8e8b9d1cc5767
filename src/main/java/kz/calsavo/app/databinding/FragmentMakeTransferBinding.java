/*
 * Gives typed, non-null access to the views of the fragment_make_transfer layout, so callers read
 * fields instead of searching the view tree. Both inflate overloads create the layout and pass its
 * root to bind. bind looks up every required child by ID in a fixed order and wraps seven of them
 * in their own binding classes. The private constructor runs only after all eleven lookups
 * succeed, so no field of a returned instance is null. Otherwise bind throws a
 * NullPointerException naming the first absent ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

/**
 * Fields are final and set once in the private constructor, so an instance stays tied to the one
 * view tree it was bound to; binding a newly inflated tree needs a new instance.
 */
public final class FragmentMakeTransferBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given root to ConstraintLayout, so a
   * root of another type fails with ClassCastException once all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the child view with this ID rather than the view itself,
   * so that section's children are reached through this object.
   */
  @NonNull
  public final LayoutAmountBinding layoutAmount;

  @NonNull
  public final LayoutDestinationBinding layoutDestination;

  @NonNull
  public final ItemRateButtonNewBinding layoutForex;

  @NonNull
  public final LayoutNotesBinding layoutNotes;

  @NonNull
  public final LayoutScanCardBinding layoutScanCard;

  @NonNull
  public final LayoutSourceBinding layoutSource;

  @NonNull
  public final LayoutTransferDescriptionBinding layoutTransferDescription;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Barrier helpers are looked up like any other child, so bind fails if either barrier is removed
   * from the layout, even though neither is drawn.
   */
  @NonNull
  public final Barrier topDescriptionLine;

  @NonNull
  public final Barrier topNotesLine;

  @NonNull
  public final Button transferButton;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private FragmentMakeTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAmountBinding layoutAmount, @NonNull LayoutDestinationBinding layoutDestination,
      @NonNull ItemRateButtonNewBinding layoutForex, @NonNull LayoutNotesBinding layoutNotes,
      @NonNull LayoutScanCardBinding layoutScanCard, @NonNull LayoutSourceBinding layoutSource,
      @NonNull LayoutTransferDescriptionBinding layoutTransferDescription,
      @NonNull MaterialToolbar toolbar, @NonNull Barrier topDescriptionLine,
      @NonNull Barrier topNotesLine, @NonNull Button transferButton) {
    this.rootView = rootView;
    this.layoutAmount = layoutAmount;
    this.layoutDestination = layoutDestination;
    this.layoutForex = layoutForex;
    this.layoutNotes = layoutNotes;
    this.layoutScanCard = layoutScanCard;
    this.layoutSource = layoutSource;
    this.layoutTransferDescription = layoutTransferDescription;
    this.toolbar = toolbar;
    this.topDescriptionLine = topDescriptionLine;
    this.topNotesLine = topNotesLine;
    this.transferButton = transferButton;
  }

  /**
   * Returns the same root object bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout attributes get no container to resolve
   * against and the view is left detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentMakeTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent only supplies the root's LayoutParams and inflate
    // returns the layout root; passing true would make it return the parent, which bind cannot
    // use.
    View root = inflater.inflate(R.layout.fragment_make_transfer, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeTransferBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID just searched.
      // With both layoutDestination and toolbar absent, the error names layoutDestination because
      // it is checked first.
      id = R.id.layoutAmount;
      View layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method before any later ID is looked
      // up.
      LayoutAmountBinding binding_layoutAmount = LayoutAmountBinding.bind(layoutAmount);

      id = R.id.layoutDestination;
      View layoutDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestination == null) {
        break missingId;
      }
      LayoutDestinationBinding binding_layoutDestination = LayoutDestinationBinding.bind(layoutDestination);

      id = R.id.layoutForex;
      View layoutForex = ViewBindings.findChildViewById(rootView, id);
      if (layoutForex == null) {
        break missingId;
      }
      ItemRateButtonNewBinding binding_layoutForex = ItemRateButtonNewBinding.bind(layoutForex);

      id = R.id.layoutNotes;
      View layoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotes == null) {
        break missingId;
      }
      LayoutNotesBinding binding_layoutNotes = LayoutNotesBinding.bind(layoutNotes);

      id = R.id.layoutScanCard;
      View layoutScanCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanCard == null) {
        break missingId;
      }
      LayoutScanCardBinding binding_layoutScanCard = LayoutScanCardBinding.bind(layoutScanCard);

      id = R.id.layoutSource;
      View layoutSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutSource == null) {
        break missingId;
      }
      LayoutSourceBinding binding_layoutSource = LayoutSourceBinding.bind(layoutSource);

      id = R.id.layoutTransferDescription;
      View layoutTransferDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferDescription == null) {
        break missingId;
      }
      LayoutTransferDescriptionBinding binding_layoutTransferDescription = LayoutTransferDescriptionBinding.bind(layoutTransferDescription);

      id = R.id.toolbar;
      // The generic lookup is cast to the declared type, so a view of another class under this ID
      // throws ClassCastException here instead of the missing-ID error.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topDescriptionLine;
      Barrier topDescriptionLine = ViewBindings.findChildViewById(rootView, id);
      if (topDescriptionLine == null) {
        break missingId;
      }

      id = R.id.topNotesLine;
      Barrier topNotesLine = ViewBindings.findChildViewById(rootView, id);
      if (topNotesLine == null) {
        break missingId;
      }

      id = R.id.transferButton;
      Button transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentMakeTransferBinding((ConstraintLayout) rootView, binding_layoutAmount,
          binding_layoutDestination, binding_layoutForex, binding_layoutNotes, binding_layoutScanCard,
          binding_layoutSource, binding_layoutTransferDescription, toolbar, topDescriptionLine,
          topNotesLine, transferButton);
    }
    // Runs only after a break; getResourceName gives the package:type/entry form, such as
    // kz.calsavo.app:id/toolbar, to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
