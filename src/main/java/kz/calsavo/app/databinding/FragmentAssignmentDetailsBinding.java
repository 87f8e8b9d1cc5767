/*
 * Holds typed references to the assignment-details screen's root and its ten required child views,
 * so callers can reach them without repeated lookups. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up every child by ID in a fixed order and returns a binding
 * only when all of them are found. The first missing child stops the search with a
 * NullPointerException that names its resource ID. The root must be a ConstraintLayout, because
 * bind casts it to that type.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentAssignmentDetailsBinding implements ViewBinding {
  /**
   * The root is returned by getRoot with its concrete ConstraintLayout type, and unlike the child
   * views it is not a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonAddToFavourites;

  @NonNull
  public final LinearLayoutCompat buttonRepeatAssignment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final Space viewDivider;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so none of these
   * fields can hold null.
   */
  private FragmentAssignmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonAddToFavourites,
      @NonNull LinearLayoutCompat buttonRepeatAssignment, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvState,
      @NonNull Space viewDivider) {
    this.rootView = rootView;
    this.buttonAddToFavourites = buttonAddToFavourites;
    this.buttonRepeatAssignment = buttonRepeatAssignment;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvState = tvState;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the XML root, so the
    // returned root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so that LayoutInflater still builds matching layout
    // params; attaching is done by hand below. If attachToParent is true, parent must not be null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_assignment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child view fails only after the root is
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentDetailsBinding bind(@NonNull View rootView) {
    // id always holds the ID tried last, so after a break it identifies the view that was not
    // found.
    int id;
    // Every break leaves this labeled block, skips the return, and falls through to the error path
    // below it.
    missingId: {
      id = R.id.button_add_to_favourites;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches.
      LinearLayoutCompat buttonAddToFavourites = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToFavourites == null) {
        break missingId;
      }

      id = R.id.button_repeat_assignment;
      LinearLayoutCompat buttonRepeatAssignment = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatAssignment == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      Space viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The lookups cannot check the root's own type. A root that is not a ConstraintLayout throws
      // a ClassCastException here, even after every child was found.
      return new FragmentAssignmentDetailsBinding((ConstraintLayout) rootView,
          buttonAddToFavourites, buttonRepeatAssignment, recyclerView, scrollView, toolbar,
          tvAmount, tvDate, tvName, tvState, viewDivider);
    }
    // getResourceName turns the int ID into its full resource name of the form package:id/entry. A
    // missing tvDate, for example, produces "Missing required view with ID: <package>:id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
