/*
 * Binds the item_low_balance layout, a FrameLayout root with a single TextView, to one public
 * field. inflate builds the tree and passes it to bind, which requires that one child and throws
 * with its resource name if it is absent.
 */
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

public final class ItemLowBalanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView balanceErrorText;

  private ItemLowBalanceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView balanceErrorText) {
    this.rootView = rootView;
    this.balanceErrorText = balanceErrorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLowBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached here; addView attaches it only
    // on request, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_low_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLowBalanceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.balanceErrorText;
      // As the only required child, this one lookup decides between returning a binding and
      // throwing with a message ending in id/balanceErrorText.
      TextView balanceErrorText = ViewBindings.findChildViewById(rootView, id);
      if (balanceErrorText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after the lookup has succeeded, so a root of
      // another type fails with a cast error.
      return new ItemLowBalanceBinding((FrameLayout) rootView, balanceErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
