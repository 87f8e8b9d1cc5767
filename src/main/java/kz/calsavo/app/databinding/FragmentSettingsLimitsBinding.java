/*
 * Holds typed references to the fragment_settings_limits layout, whose LinearLayout root contains
 * a recycler list and a toolbar. inflate creates the tree and bind resolves both ids. bind either
 * returns a holder with both fields set or throws with the first missing id's resource name.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentSettingsLimitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView limitsRecycler;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentSettingsLimitsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView limitsRecycler, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.limitsRecycler = limitsRecycler;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLimitsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run recycler first, then toolbar. If both are absent only limitsRecycler is
    // reported, because the block breaks at the first null.
    missingId: {
      id = R.id.limitsRecycler;
      RecyclerView limitsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (limitsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another type fails here with a
      // cast error.
      return new FragmentSettingsLimitsBinding((LinearLayout) rootView, limitsRecycler,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
