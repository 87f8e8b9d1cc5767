/*
 * Binds a list item layout, a LinearLayout with two text views, to typed fields. Both inflate
 * overloads call bind, which requires both children and throws with the missing view's resource
 * name otherwise.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemAccountAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView login;

  private ItemAccountAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull TextView login) {
    this.rootView = rootView;
    this.body = body;
    this.login = login;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies LayoutParams; the addView below attaches when
    // asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_account_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountAuthBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // body is searched first, so when both views are missing the error names body.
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

      // The root must be a LinearLayout; any other view type passed to bind throws
      // ClassCastException here.
      return new ItemAccountAuthBinding((LinearLayout) rootView, body, login);
    }
    // Turns the id from the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
