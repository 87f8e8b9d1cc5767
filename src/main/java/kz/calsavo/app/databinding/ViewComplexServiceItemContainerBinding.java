package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * The binding class generated from {@link kz.calsavo.app.R.layout#view_complex_service_item_container}.
 */
public final class ViewComplexServiceItemContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The name.
   */
  @NonNull
  public final TextView name;

  /**
   * The name divider.
   */
  @NonNull
  public final View nameDivider;

  /**
   * The value.
   */
  @NonNull
  public final TextView value;

  private ViewComplexServiceItemContainerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView name, @NonNull View nameDivider, @NonNull TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.nameDivider = nameDivider;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater}.
   */
  @NonNull
  public static ViewComplexServiceItemContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater} and optionally
   * attach it to its parent
   * {@link android.view.ViewGroup}.
   */
  @NonNull
  public static ViewComplexServiceItemContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the binding wraps the inflated FrameLayout. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_complex_service_item_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ViewComplexServiceItemContainerBinding.bind(root);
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
  public static ViewComplexServiceItemContainerBinding bind(@NonNull View rootView) {
    // id records the last lookup, so the exception after the block names the first of name,
    // name_divider and value that is absent.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_divider;
      // The divider is typed as a plain View, so any view class with this ID satisfies the lookup.
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast comes after all lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException even when every child is present.
      return new ViewComplexServiceItemContainerBinding((FrameLayout) rootView, name, nameDivider,
          value);
    }
    // getResourceName gives the readable ID name for the message. An ID unknown to these resources
    // would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
