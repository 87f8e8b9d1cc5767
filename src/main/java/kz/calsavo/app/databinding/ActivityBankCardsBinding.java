/*
 * Binds the activity_bank_cards layout: a ConstraintLayout root holding a text view and a
 * RecyclerView, both found by id. The inflate overloads feed bind, which either returns a binding
 * with both fields set or throws an exception naming the first view it cannot find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ActivityBankCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final RecyclerView rv;

  private ActivityBankCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.description = description;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always sees the layout's own root. When attachToParent
    // is true the root is added to parent afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.activity_bank_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.description;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // but another type throws ClassCastException here rather than taking the missing-view path.
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed.
      return new ActivityBankCardsBinding((ConstraintLayout) rootView, description, rv);
    }
    // id still holds the last id tried, so a missing rv reports the resource name of R.id.rv, not
    // description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
