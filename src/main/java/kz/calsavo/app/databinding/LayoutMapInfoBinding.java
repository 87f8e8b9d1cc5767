/*
 * Wraps the map info layout, a LinearLayout root with a single text view, so callers can set its
 * text through mapInfoText. inflate passes the created view to bind, which throws a
 * NullPointerException carrying the resource name if mapInfoText is absent.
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

public final class LayoutMapInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mapInfoText;

  private LayoutMapInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView mapInfoText) {
    this.rootView = rootView;
    this.mapInfoText = mapInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater itself never attaches, attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapInfoText;
      TextView mapInfoText = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoText == null) {
        break missingId;
      }

      // Reached only when the lookup found the text view. The root must be a LinearLayout for the
      // cast to succeed.
      return new LayoutMapInfoBinding((LinearLayout) rootView, mapInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
