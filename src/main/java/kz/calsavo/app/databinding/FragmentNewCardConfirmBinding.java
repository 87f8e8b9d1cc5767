/*
 * Gives typed access to the new-card confirmation screen: a ConstraintLayout root with back and
 * next buttons, a confirmation text, a lock image, a list, a scroll container, a progress view and
 * a toolbar. inflate creates the tree, and bind resolves all eight views by id in a fixed order
 * before the private constructor stores them. A missing id ends bind with a NullPointerException
 * carrying that id's resource name, so no partly filled binding is ever returned.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.HornProgressView;

public final class FragmentNewCardConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final TextView confirmationTextView;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final Button next;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HornProgressView reissueProgressBar;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentNewCardConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button back,
      @NonNull TextView confirmationTextView, @NonNull NestedScrollView container,
      @NonNull ImageView imgLock, @NonNull Button next, @NonNull RecyclerView recyclerView,
      @NonNull HornProgressView reissueProgressBar, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.back = back;
    this.confirmationTextView = confirmationTextView;
    this.container = container;
    this.imgLock = imgLock;
    this.next = next;
    this.recyclerView = recyclerView;
    this.reissueProgressBar = reissueProgressBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams and its layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_card_confirm, parent, false);
    // The inflater is always passed false, so attaching happens only here, and this step needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCardConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // If several views are missing, only the first in this order is reported; for instance, with
      // both back and next absent, the message names back.
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirmation_text_view;
      TextView confirmationTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTextView == null) {
        break missingId;
      }

      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reissue_progress_bar;
      // findChildViewById is generic, so assigning its result to HornProgressView casts the found
      // view. A view of another type with this id would throw ClassCastException here rather than
      // the missing-view error.
      HornProgressView reissueProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (reissueProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentNewCardConfirmBinding((ConstraintLayout) rootView, back,
          confirmationTextView, container, imgLock, next, recyclerView, reissueProgressBar,
          toolbarLayout);
    }
    // getResourceName maps the numeric value kept in id to a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
