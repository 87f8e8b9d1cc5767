/*
 * Inflates the fragment_transaction_details layout and holds final, non-null references to a
 * CardView, three buttons, a RecyclerView and a toolbar, with a LinearLayout root. inflate turns
 * the layout into views and calls bind. bind resolves the six ids in order and either builds the
 * object or throws, naming the first id it could not find. The object keeps no state beyond these
 * references.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentTransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView buttonsLayout;

  @NonNull
  public final Button downloadCheckButton;

  @NonNull
  public final Button openSupportBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button splitButton;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private; bind is the only caller, and it passes only references it has already checked for
   * null.
   */
  private FragmentTransactionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView buttonsLayout, @NonNull Button downloadCheckButton,
      @NonNull Button openSupportBtn, @NonNull RecyclerView recyclerView,
      @NonNull Button splitButton, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.downloadCheckButton = downloadCheckButton;
    this.openSupportBtn = openSupportBtn;
    this.recyclerView = recyclerView;
    this.splitButton = splitButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the XML root's layout parameters are ignored and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which is the view bind needs,
    // while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_transaction_details, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup that fails breaks here, leaving id holding the failed id and skipping the
    // return.
    missingId: {
      id = R.id.buttonsLayout;
      CardView buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.downloadCheckButton;
      Button downloadCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadCheckButton == null) {
        break missingId;
      }

      id = R.id.openSupportBtn;
      Button openSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (openSupportBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.splitButton;
      Button splitButton = ViewBindings.findChildViewById(rootView, id);
      if (splitButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new FragmentTransactionDetailsBinding((LinearLayout) rootView, buttonsLayout,
          downloadCheckButton, openSupportBtn, recyclerView, splitButton, toolbarLayout);
    }
    // Lookups run top to bottom, so if both openSupportBtn and splitButton are absent,
    // openSupportBtn is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
