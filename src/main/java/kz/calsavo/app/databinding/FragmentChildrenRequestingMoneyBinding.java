/*
 * Binds the fragment_children_requesting_money layout: a ConstraintLayout root with two EditText
 * fields, a Button, a TextView and a MaterialToolbar. inflate turns the layout into a view tree
 * and bind resolves each of the five children by ID in declaration order, returning a binding only
 * if all exist. The first absent ID ends the search and is reported in a NullPointerException.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentChildrenRequestingMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final TextView textDestinationContact;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentChildrenRequestingMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText amountEdit, @NonNull EditText messageEdit, @NonNull Button requestButton,
      @NonNull TextView textDestinationContact, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.amountEdit = amountEdit;
    this.messageEdit = messageEdit;
    this.requestButton = requestButton;
    this.textDestinationContact = textDestinationContact;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildrenRequestingMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildrenRequestingMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root even when a parent is
    // given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_children_requesting_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildrenRequestingMoneyBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up so the failure path can name it.
    int id;
    missingId: {
      id = R.id.amountEdit;
      EditText amountEdit = ViewBindings.findChildViewById(rootView, id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.messageEdit;
      EditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.requestButton;
      // The generic lookup result is cast to Button on assignment, so a view of another type with
      // this ID throws ClassCastException rather than returning null.
      Button requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.textDestinationContact;
      TextView textDestinationContact = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationContact == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentChildrenRequestingMoneyBinding((ConstraintLayout) rootView, amountEdit,
          messageEdit, requestButton, textDestinationContact, toolbar);
    }
    // Reached only via break; for example, if amountEdit and messageEdit are found but
    // requestButton is not, id is R.id.requestButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
