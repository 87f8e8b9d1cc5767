/*
 * Binds the fragment_main_product_list layout to four typed child views under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind looks up each id in a fixed order and
 * constructs the binding only once all four exist; otherwise it throws with the name of the first
 * id it could not find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentMainProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the snake_case ids in camelCase; for example, has_only_one_product_message
   * becomes hasOnlyOneProductMessage.
   */
  @NonNull
  public final TextView hasOnlyOneProductMessage;

  @NonNull
  public final Button openNewProductBtn;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView title;

  private FragmentMainProductListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hasOnlyOneProductMessage, @NonNull Button openNewProductBtn,
      @NonNull RecyclerView productList, @NonNull TextView title) {
    this.rootView = rootView;
    this.hasOnlyOneProductMessage = hasOnlyOneProductMessage;
    this.openNewProductBtn = openNewProductBtn;
    this.productList = productList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when requested, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainProductListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups run in field order. If open_new_product_btn and title are both absent, the exception
    // names only open_new_product_btn.
    missingId: {
      id = R.id.has_only_one_product_message;
      TextView hasOnlyOneProductMessage = ViewBindings.findChildViewById(rootView, id);
      if (hasOnlyOneProductMessage == null) {
        break missingId;
      }

      id = R.id.open_new_product_btn;
      Button openNewProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (openNewProductBtn == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      // The generic lookup casts to TextView on assignment, so a view of another type with the id
      // title throws a ClassCastException instead of the missing-view error.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so the constructor never receives null.
      return new FragmentMainProductListBinding((LinearLayout) rootView, hasOnlyOneProductMessage,
          openNewProductBtn, productList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
