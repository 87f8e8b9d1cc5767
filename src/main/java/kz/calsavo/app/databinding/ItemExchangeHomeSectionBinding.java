/*
 * Binds the item_exchange_home_section layout, a ConstraintLayout with chevron and icon images,
 * title and description text, and a divider view. bind resolves five children by id and exposes
 * the root twice, through getRoot and through the mySections field. Both references point at the
 * same layout object. The inflate overloads only create the view and optionally attach it before
 * delegating to bind.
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

public final class ItemExchangeHomeSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Typed as plain View, so any widget the layout uses for the divider is accepted, and only View
   * methods are available through this field.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the same object as rootView, so a listener or visibility change made through one also
   * applies to the other.
   */
  @NonNull
  public final ConstraintLayout mySections;

  @NonNull
  public final TextView sectionDesc;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView sectionTitle;

  private ItemExchangeHomeSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevron, @NonNull View divider, @NonNull ConstraintLayout mySections,
      @NonNull TextView sectionDesc, @NonNull ImageView sectionIcon,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.divider = divider;
    this.mySections = mySections;
    this.sectionDesc = sectionDesc;
    this.sectionIcon = sectionIcon;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeHomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeHomeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exchange_home_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeHomeSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup jumps past the constructor call to the error path, carrying the id of
    // the view that was not found.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This field is filled from the root by cast rather than by a child lookup, so it can never
      // trigger the missing-view error.
      ConstraintLayout mySections = (ConstraintLayout) rootView;

      id = R.id.sectionDesc;
      TextView sectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (sectionDesc == null) {
        break missingId;
      }

      id = R.id.sectionIcon;
      ImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new ItemExchangeHomeSectionBinding((ConstraintLayout) rootView, chevron, divider,
          mySections, sectionDesc, sectionIcon, sectionTitle);
    }
    // getResourceName yields the full package:type/entry name of the missing id, which the message
    // appends. If only the title is absent, for example, the message ends in id/sectionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
