/*
 * Binds the terms list item: a ConstraintLayout root holding a dot TextView and a terms TextView.
 * The inflate overloads build the tree and call bind, which finds both children by id, dotText
 * first. bind throws with the name of the first missing id, so a returned binding always has both
 * fields.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemForteMobileTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dotText;

  @NonNull
  public final TextView termsText;

  private ItemForteMobileTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dotText, @NonNull TextView termsText) {
    this.rootView = rootView;
    this.dotText = dotText;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForteMobileTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForteMobileTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent only borrows its layout params; attaching separately keeps bind's
    // input the item root. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_forte_mobile_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForteMobileTermsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if both children are missing the message names dotText,
    // because it is checked first.
    missingId: {
      id = R.id.dotText;
      TextView dotText = ViewBindings.findChildViewById(rootView, id);
      if (dotText == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemForteMobileTermsBinding((ConstraintLayout) rootView, dotText, termsText);
    }
    // For example, with dotText present and termsText absent, the exception message ends with the
    // package:id/termsText resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
