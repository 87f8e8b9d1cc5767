/*
 * Holds typed references to the nine child views of the content_bonus_selected_category layout, so
 * callers reach them without repeated lookups. inflate adds the layout's views straight into the
 * given parent and then binds against that parent, so the parent itself becomes the root that
 * getRoot returns. bind looks up each child by id in a fixed order and builds the object only when
 * all nine are found. Otherwise it throws, naming the first id that was absent. All fields are
 * final and set once by the private constructor.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ContentBonusSelectedCategoryBinding implements ViewBinding {
  /**
   * The view that was passed to bind; when the binding comes from inflate, this is the caller's
   * parent rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnRetrySelected;

  @NonNull
  public final Button btnSelectCategories;

  @NonNull
  public final ConstraintLayout clErrorState;

  @NonNull
  public final ConstraintLayout clSelectedBonus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerItem shimmer1;

  @NonNull
  public final ShimmerFrameLayout shimmerSelectedCategories;

  @NonNull
  public final TextView tvErrorOccurred;

  @NonNull
  public final TextView tvSelectedBonusTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field is therefore a view that
   * was actually found.
   */
  private ContentBonusSelectedCategoryBinding(@NonNull View rootView,
      @NonNull TextView btnRetrySelected, @NonNull Button btnSelectCategories,
      @NonNull ConstraintLayout clErrorState, @NonNull ConstraintLayout clSelectedBonus,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerItem shimmer1,
      @NonNull ShimmerFrameLayout shimmerSelectedCategories, @NonNull TextView tvErrorOccurred,
      @NonNull TextView tvSelectedBonusTitle) {
    this.rootView = rootView;
    this.btnRetrySelected = btnRetrySelected;
    this.btnSelectCategories = btnSelectCategories;
    this.clErrorState = clErrorState;
    this.clSelectedBonus = clSelectedBonus;
    this.recyclerView = recyclerView;
    this.shimmer1 = shimmer1;
    this.shimmerSelectedCategories = shimmerSelectedCategories;
    this.tvErrorOccurred = tvErrorOccurred;
    this.tvSelectedBonusTitle = tvSelectedBonusTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBonusSelectedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but the check still runs, so a null parent fails here
    // with a message naming the argument before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent. No separate root view exists, so
    // the children are looked up inside parent itself.
    inflater.inflate(R.layout.content_bonus_selected_category, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentBonusSelectedCategoryBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.btnRetrySelected;
      // findChildViewById returns null when no descendant of rootView has this id. The result is
      // cast to the declared type, so a view of another class with this id throws
      // ClassCastException instead.
      TextView btnRetrySelected = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrySelected == null) {
        break missingId;
      }

      id = R.id.btnSelectCategories;
      Button btnSelectCategories = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCategories == null) {
        break missingId;
      }

      id = R.id.clErrorState;
      ConstraintLayout clErrorState = ViewBindings.findChildViewById(rootView, id);
      if (clErrorState == null) {
        break missingId;
      }

      id = R.id.clSelectedBonus;
      ConstraintLayout clSelectedBonus = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedBonus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer1;
      ShimmerItem shimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer1 == null) {
        break missingId;
      }

      id = R.id.shimmerSelectedCategories;
      ShimmerFrameLayout shimmerSelectedCategories = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSelectedCategories == null) {
        break missingId;
      }

      id = R.id.tvErrorOccurred;
      TextView tvErrorOccurred = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorOccurred == null) {
        break missingId;
      }

      id = R.id.tvSelectedBonusTitle;
      TextView tvSelectedBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedBonusTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ContentBonusSelectedCategoryBinding(rootView, btnRetrySelected,
          btnSelectCategories, clErrorState, clSelectedBonus, recyclerView, shimmer1,
          shimmerSelectedCategories, tvErrorOccurred, tvSelectedBonusTitle);
    }
    // If tvErrorOccurred is absent, the first seven lookups pass and id equals
    // R.id.tvErrorOccurred. The message then carries that id's full resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
