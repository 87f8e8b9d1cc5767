/*
 * Holds typed references to the views of the fragment_transfers_main layout, one of which,
 * layoutTransfers, is an included layout wrapped as TransferTemplateListBinding. Callers get an
 * instance from inflate or bind; bind finds all seven children under the root by id, then passes
 * them to the private constructor, so every field is non-null once an instance exists.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentTransfersMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHistory;

  /**
   * Found by id under the root, so it is a different view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds the binding built from the included view, not that view itself.
   */
  @NonNull
  public final TransferTemplateListBinding layoutTransfers;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView transfersText;

  private FragmentTransfersMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonHistory, @NonNull ConstraintLayout container,
      @NonNull TransferTemplateListBinding layoutTransfers, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TextView transfersText) {
    this.rootView = rootView;
    this.buttonHistory = buttonHistory;
    this.container = container;
    this.layoutTransfers = layoutTransfers;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.transfersText = transfersText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransfersMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransfersMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_transfers_main, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransfersMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The first lookup that returns null breaks to the throw after this block; id then holds that
    // view's id.
    missingId: {
      id = R.id.buttonHistory;
      Button buttonHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutTransfers;
      // Looked up as a plain View and null-checked before being handed to the included layout's
      // bind.
      View layoutTransfers = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfers == null) {
        break missingId;
      }
      TransferTemplateListBinding binding_layoutTransfers = TransferTemplateListBinding.bind(layoutTransfers);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transfersText;
      TextView transfersText = ViewBindings.findChildViewById(rootView, id);
      if (transfersText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentTransfersMainBinding((ConstraintLayout) rootView, buttonHistory, container,
          binding_layoutTransfers, recyclerView, swipeRefresh, toolbar, transfersText);
    }
    // Resolves the failed id to its package:type/entry name so the exception message identifies
    // the missing view, for example ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
