/*
 * Binds the item_choose_contact_search_loading layout, a ShimmerFrameLayout root with one
 * placeholder view named name. The inflate methods build the view tree and then pass it to bind.
 * bind checks that the placeholder exists, then constructs the holder.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;

public final class ItemChooseContactSearchLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Held as a plain View; only its existence is checked, not its class.
   */
  @NonNull
  public final View name;

  private ItemChooseContactSearchLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseContactSearchLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseContactSearchLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches the root when asked, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_contact_search_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseContactSearchLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Here id is assigned only in the failure branch. Java's definite-assignment check accepts
    // this because the code after the block runs only through that break.
    missingId: {
      View name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      // The root must be a ShimmerFrameLayout, or this cast throws ClassCastException.
      return new ItemChooseContactSearchLoadingBinding((ShimmerFrameLayout) rootView, name);
    }
    // Builds the message from the full resource name, for example "kz.calsavo.app:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
