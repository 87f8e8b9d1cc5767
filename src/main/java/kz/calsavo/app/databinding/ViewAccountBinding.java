package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * The binding class generated from {@link kz.calsavo.app.R.layout#view_account}.
 */
public final class ViewAccountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The recycler view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An included layout.
   */
  @NonNull
  public final ItemExpandCollapseBinding viewExpandCollapse;

  private ViewAccountBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull ItemExpandCollapseBinding viewExpandCollapse) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewExpandCollapse = viewExpandCollapse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater}.
   */
  @NonNull
  public static ViewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated straight into parent, which then serves as the binding root, so a
    // null parent cannot be handled and is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent. Its return value is ignored and
    // parent is bound, so lookups also see anything parent held before. If an ID repeats, the
    // first match is bound.
    inflater.inflate(R.layout.view_account, parent);
    return ViewAccountBinding.bind(parent);
  }

  /**
   * Bind an existing view hierarchy to a new instance of this layout.
   * <p>
   * If the root of the provided {@code rootView} hierarchy is not a supported type
   * for this binding, a runtime exception is thrown.
   *
   * @param rootView the root view of an existing view hierarchy to bind to
   * @return a new instance of this binding
   */
  @NonNull
  public static ViewAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_expand_collapse;
      View viewExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandCollapse == null) {
        break missingId;
      }
      // The included layout is checked by its own binding class, so a view missing inside it fails
      // there, after this block's checks have passed.
      ItemExpandCollapseBinding binding_viewExpandCollapse = ItemExpandCollapseBinding.bind(viewExpandCollapse);

      // The root is kept as a plain View with no cast, so any parent type is accepted.
      return new ViewAccountBinding(rootView, recyclerView, binding_viewExpandCollapse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
