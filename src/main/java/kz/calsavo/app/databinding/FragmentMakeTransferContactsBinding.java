/*
 * Binds the four required views of the fragment_make_transfer_contacts layout: a LinearLayout, an
 * EditText, a toolbar and a RecyclerView. inflate creates the layout and hands its root to bind.
 * bind checks each ID in declaration order and builds the binding only when all four are found.
 * Otherwise it throws with the first missing ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

/**
 * The class holds only references; adapters, listeners and text on these views are set by whoever
 * uses the binding.
 */
public final class FragmentMakeTransferContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView visaContactRecycler;

  private FragmentMakeTransferContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull EditText searchEditText,
      @NonNull MaterialToolbar toolbar, @NonNull RecyclerView visaContactRecycler) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
    this.visaContactRecycler = visaContactRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeTransferContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeTransferContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's LayoutParams here; attaching happens below,
    // after inflation.
    View root = inflater.inflate(R.layout.fragment_make_transfer_contacts, parent, false);
    // Callers that pass true must also pass a parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeTransferContactsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Checked first, so if every view is missing, the error names contentLayout.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visaContactRecycler;
      // ClassCastException, not the missing-ID error, results if the view under this ID is not a
      // RecyclerView.
      RecyclerView visaContactRecycler = ViewBindings.findChildViewById(rootView, id);
      if (visaContactRecycler == null) {
        break missingId;
      }

      // Casting rootView here means a root that is not a ConstraintLayout fails only after every
      // child was found.
      return new FragmentMakeTransferContactsBinding((ConstraintLayout) rootView, contentLayout,
          searchEditText, toolbar, visaContactRecycler);
    }
    // id still holds the failing lookup's ID, for example the toolbar ID if contentLayout and
    // searchEditText were found but toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
