package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * The binding class generated from {@link kz.calsavo.app.R.layout#view_card_closing}.
 */
public final class ViewCardClosingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The icon.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * The title.
   */
  @NonNull
  public final TextView title;

  private ViewCardClosingBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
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
  public static ViewCardClosingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent and parent becomes the root, so a null parent is rejected
    // here rather than failing later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent and parent itself is bound. Lookups see all of parent's
    // children, and a repeated ID binds the first match.
    inflater.inflate(R.layout.view_card_closing, parent);
    return ViewCardClosingBinding.bind(parent);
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
  public static ViewCardClosingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On the first null, id already holds the ID used in the error message below.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root stays a plain View with no cast, so bind accepts any View that contains both IDs.
      return new ViewCardClosingBinding(rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
