/*
 * Binds the item_smart_push_carousel layout, whose root view is itself the RecyclerView, so no
 * child lookup is needed; both inflate overloads call bind, which casts the root and stores it in
 * two fields.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemSmartPushCarouselBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as rootView, since the layout's only view is its root.
   */
  @NonNull
  public final RecyclerView notificationsRecycler;

  private ItemSmartPushCarouselBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView notificationsRecycler) {
    this.rootView = rootView;
    this.notificationsRecycler = notificationsRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartPushCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartPushCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_smart_push_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartPushCarouselBinding bind(@NonNull View rootView) {
    // Checks null explicitly because no id lookup runs that would fail first; a root that is not a
    // RecyclerView instead fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView notificationsRecycler = (RecyclerView) rootView;

    return new ItemSmartPushCarouselBinding((RecyclerView) rootView, notificationsRecycler);
  }
}
