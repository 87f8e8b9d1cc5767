/*
 * Binds item_details_header: two TextViews and a RecyclerView named subList under a
 * ConstraintLayout root. Callers get the holder from inflate or bind. bind is the only place the
 * children are looked up, and it fails on the first of accountRootText, description and subList
 * that the tree lacks. Nothing here sets an adapter or layout manager on subList; it is only
 * located.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountRootText;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView subList;

  private ItemDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountRootText, @NonNull TextView description,
      @NonNull RecyclerView subList) {
    this.rootView = rootView;
    this.accountRootText = accountRootText;
    this.description = description;
    this.subList = subList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountRootText;
      TextView accountRootText = ViewBindings.findChildViewById(rootView, id);
      if (accountRootText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.subList;
      // findChildViewById is generic, so the result is assigned as a RecyclerView without an
      // explicit cast. A view of another type under this id fails with ClassCastException at this
      // assignment.
      RecyclerView subList = ViewBindings.findChildViewById(rootView, id);
      if (subList == null) {
        break missingId;
      }

      return new ItemDetailsHeaderBinding((ConstraintLayout) rootView, accountRootText, description,
          subList);
    }
    // Resolves the id of the first missing child to its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
