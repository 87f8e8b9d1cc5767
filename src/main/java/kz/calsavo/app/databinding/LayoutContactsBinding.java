/*
 * Gives typed access to the contacts layout: a LinearLayout root holding an add-contact TextView,
 * a RecyclerView and a title TextView. The inflate methods build the tree and pass it to bind,
 * which finds the three children by id and wraps them with the root. bind throws if any child is
 * absent, so all fields are non-null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addContactLink;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final TextView paymentTitleText;

  private LayoutContactsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addContactLink, @NonNull RecyclerView contactsRecyclerView,
      @NonNull TextView paymentTitleText) {
    this.rootView = rootView;
    this.addContactLink = addContactLink;
    this.contactsRecyclerView = contactsRecyclerView;
    this.paymentTitleText = paymentTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a given parent only supplies layout params, and the
    // layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_contacts, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run addContactLink, contactsRecyclerView, paymentTitleText; if the first and last
    // are absent, only addContactLink is reported.
    missingId: {
      TextView addContactLink = ViewBindings.findChildViewById(rootView, R.id.addContactLink);
      if (addContactLink == null) {
        id = R.id.addContactLink;
        break missingId;
      }

      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.contactsRecyclerView);
      if (contactsRecyclerView == null) {
        id = R.id.contactsRecyclerView;
        break missingId;
      }

      TextView paymentTitleText = ViewBindings.findChildViewById(rootView, R.id.paymentTitleText);
      if (paymentTitleText == null) {
        id = R.id.paymentTitleText;
        break missingId;
      }

      // rootView must be a LinearLayout, else the cast throws ClassCastException.
      return new LayoutContactsBinding((LinearLayout) rootView, addContactLink,
          contactsRecyclerView, paymentTitleText);
    }
    // The message uses the full name, e.g. kz.calsavo.app:id/addContactLink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
