/*
 * Inflates the fragment_transaction_details_new layout and holds typed references to thirteen of
 * its views under a ConstraintLayout root. These include MaterialButtons, two LinearLayoutCompat
 * containers, a RecyclerView inside a NestedScrollView, several text views and a Space. inflate
 * creates the view tree and passes its root to bind. bind resolves every id in a fixed order and
 * then builds the object through one private constructor. The first id that cannot be found makes
 * bind throw instead, so every field of a built instance is non-null. The references are final,
 * and the object holds no other state.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;

public final class FragmentTransactionDetailsNewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addToFavoritesBtn;

  /**
   * Typed as LinearLayoutCompat, not as a button, so it is a container view; the same holds for
   * openSupportBtn.
   */
  @NonNull
  public final LinearLayoutCompat btnReverse;

  @NonNull
  public final LinearLayoutCompat openSupportBtn;

  @NonNull
  public final MaterialButton receiptBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton splitButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTransferType;

  /**
   * A Space is still resolved and null-checked like every other view, so its id must be present
   * for bind to succeed.
   */
  @NonNull
  public final Space viewDivider;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private FragmentTransactionDetailsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addToFavoritesBtn, @NonNull LinearLayoutCompat btnReverse,
      @NonNull LinearLayoutCompat openSupportBtn, @NonNull MaterialButton receiptBtn,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull MaterialButton splitButton, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAmount, @NonNull TextView tvDescription, @NonNull TextView tvState,
      @NonNull TextView tvTransferType, @NonNull Space viewDivider) {
    this.rootView = rootView;
    this.addToFavoritesBtn = addToFavoritesBtn;
    this.btnReverse = btnReverse;
    this.openSupportBtn = openSupportBtn;
    this.receiptBtn = receiptBtn;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.splitButton = splitButton;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvState = tvState;
    this.tvTransferType = tvTransferType;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null, the root is left detached, and the layout parameters declared on the XML
    // root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root and not the parent;
    // when attaching is wanted, it is done by hand below.
    View root = inflater.inflate(R.layout.fragment_transaction_details_new, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionDetailsNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below and bypasses the
    // return, with id still set to the failing id.
    missingId: {
      id = R.id.addToFavoritesBtn;
      // findChildViewById looks beneath rootView and returns null when no descendant has the id.
      MaterialButton addToFavoritesBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoritesBtn == null) {
        break missingId;
      }

      id = R.id.btnReverse;
      LinearLayoutCompat btnReverse = ViewBindings.findChildViewById(rootView, id);
      if (btnReverse == null) {
        break missingId;
      }

      id = R.id.openSupportBtn;
      LinearLayoutCompat openSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (openSupportBtn == null) {
        break missingId;
      }

      id = R.id.receiptBtn;
      MaterialButton receiptBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiptBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.splitButton;
      MaterialButton splitButton = ViewBindings.findChildViewById(rootView, id);
      if (splitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTransferType;
      TextView tvTransferType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferType == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      Space viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentTransactionDetailsNewBinding((ConstraintLayout) rootView,
          addToFavoritesBtn, btnReverse, openSupportBtn, receiptBtn, recyclerView, scrollView,
          splitButton, toolbar, tvAmount, tvDescription, tvState, tvTransferType, viewDivider);
    }
    // getResourceName gives the full name of the failing id for the message. Since lookups run in
    // the order written, with tvAmount and viewDivider both absent, tvAmount is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
