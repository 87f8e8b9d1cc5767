/*
 * Binds the services screen layout to typed fields. inflate turns the layout resource into views
 * and always goes through bind. bind looks up six required children, including a shimmer container
 * and a guideline, and throws if any is absent. The root ConstraintLayout is kept privately and
 * exposed through getRoot.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;

/**
 * Field names are camelCase forms of the layout ids, so shimmer_layout becomes shimmerLayout and
 * toolbar_guidline becomes toolbarGuidline.
 */
public final class MainFragmentServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnToolbarAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The guideline must exist in the layout as a view with id toolbar_guidline, like the other
   * children, or bind throws.
   */
  @NonNull
  public final Guideline toolbarGuidline;

  @NonNull
  public final TextView tvServices;

  private MainFragmentServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnToolbarAction, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatEditText search, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull Guideline toolbarGuidline, @NonNull TextView tvServices) {
    this.rootView = rootView;
    this.btnToolbarAction = btnToolbarAction;
    this.recyclerView = recyclerView;
    this.search = search;
    this.shimmerLayout = shimmerLayout;
    this.toolbarGuidline = toolbarGuidline;
    this.tvServices = tvServices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so only bind's checks apply to the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand below rather than by the inflater, so root stays the
    // ConstraintLayout that bind expects.
    View root = inflater.inflate(R.layout.main_fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentServicesBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order btnToolbarAction, recyclerView, search, shimmer_layout,
    // toolbar_guidline, tvServices, and id tracks the current one. The first null breaks out with
    // that id, so later views are never looked up.
    missingId: {
      id = R.id.btnToolbarAction;
      TextView btnToolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarAction == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      // The found view is assigned as AppCompatEditText; a view of an unrelated type with this id
      // throws ClassCastException here instead of breaking out.
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_guidline;
      Guideline toolbarGuidline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGuidline == null) {
        break missingId;
      }

      id = R.id.tvServices;
      TextView tvServices = ViewBindings.findChildViewById(rootView, id);
      if (tvServices == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new MainFragmentServicesBinding((ConstraintLayout) rootView, btnToolbarAction,
          recyclerView, search, shimmerLayout, toolbarGuidline, tvServices);
    }
    // The thrown NullPointerException carries the full resource name of the missing id, such as
    // its package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
