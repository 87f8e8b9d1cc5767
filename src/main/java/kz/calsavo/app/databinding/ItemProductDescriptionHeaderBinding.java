/*
 * Binds the item_product_description_header layout, a ConstraintLayout root holding a ViewPager
 * and a TextView, to typed final fields. inflate creates the tree and hands it to bind, which
 * looks both children up by id inside the given root and builds the instance only when both exist.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import kz.calsavo.app.R;

public final class ItemProductDescriptionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager cardsPager;

  @NonNull
  public final TextView name;

  private ItemProductDescriptionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager cardsPager, @NonNull TextView name) {
    this.rootView = rootView;
    this.cardsPager = cardsPager;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_description_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDescriptionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id holds the
    // id of the lookup that failed. With cardsPager present but name absent, the message reports
    // the name resource.
    missingId: {
      id = R.id.cardsPager;
      ViewPager cardsPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsPager == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast without a check, so bind must receive a ConstraintLayout, such as the
      // root of this layout.
      return new ItemProductDescriptionHeaderBinding((ConstraintLayout) rootView, cardsPager, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
