/*
 * Binds two text views that are inflated directly into a caller's container rather than under a
 * root of their own. inflate adds the layout's content to the given parent and binds the parent
 * itself, so getRoot returns that container. bind throws with the resource name of the first
 * missing view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemAccountAuthNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView login;

  private ItemAccountAuthNewBinding(@NonNull View rootView, @NonNull TextView body,
      @NonNull TextView login) {
    this.rootView = rootView;
    this.body = body;
    this.login = login;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountAuthNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent rather than the result of this call.
    inflater.inflate(R.layout.item_account_auth_new, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemAccountAuthNewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // No cast is applied, so any View can serve as root, for example the container passed to
      // inflate.
      return new ItemAccountAuthNewBinding(rootView, body, login);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
