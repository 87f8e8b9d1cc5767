/*
 * Turns the item_service_load_error layout into a typed holder for its LinearLayout root and its
 * one TextView, so callers reach that view without repeated lookups. Both inflate overloads end in
 * bind, the single place that finds the child by ID, and a layout without that child fails at once
 * with an exception naming the absent resource.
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

public final class ItemServiceLoadErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTryAgain;

  private ItemServiceLoadErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTryAgain) {
    this.rootView = rootView;
    this.textTryAgain = textTryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; attaching happens
    // by hand next, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_load_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceLoadErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textTryAgain;
      TextView textTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (textTryAgain == null) {
        break missingId;
      }

      return new ItemServiceLoadErrorBinding((LinearLayout) rootView, textTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
