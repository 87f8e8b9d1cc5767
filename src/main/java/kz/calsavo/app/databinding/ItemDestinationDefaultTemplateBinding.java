/*
 * Wraps the item_destination_default_template layout: a ConstraintLayout root, two ImageViews and
 * three TextViews. The inflate overloads turn the layout resource into views and pass the root to
 * bind, which callers may also call directly on a view they already hold. bind finds each child by
 * id in declaration order. It either builds the binding from all five or stops at the first one
 * absent and throws.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemDestinationDefaultTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconDestination;

  @NonNull
  public final ImageView iconPaymentSystem;

  @NonNull
  public final TextView textDestinationBankName;

  @NonNull
  public final TextView textDestinationHint;

  @NonNull
  public final TextView textDestinationName;

  private ItemDestinationDefaultTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconDestination, @NonNull ImageView iconPaymentSystem,
      @NonNull TextView textDestinationBankName, @NonNull TextView textDestinationHint,
      @NonNull TextView textDestinationName) {
    this.rootView = rootView;
    this.iconDestination = iconDestination;
    this.iconPaymentSystem = iconPaymentSystem;
    this.textDestinationBankName = textDestinationBankName;
    this.textDestinationHint = textDestinationHint;
    this.textDestinationName = textDestinationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationDefaultTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. Because attachToParent is false, the null parent is
    // never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationDefaultTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false here, then adding by hand, means the returned root is
    // always the layout's top view. It is never the parent that was passed in.
    View root = inflater.inflate(R.layout.item_destination_default_template, parent, false);
    if (attachToParent) {
      // parent is @Nullable in the signature, but this call dereferences it. Callers passing true
      // must supply a non-null ViewGroup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationDefaultTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so on a null result id identifies exactly
      // the view that was not found.
      id = R.id.iconDestination;
      ImageView iconDestination = ViewBindings.findChildViewById(rootView, id);
      if (iconDestination == null) {
        break missingId;
      }

      id = R.id.iconPaymentSystem;
      ImageView iconPaymentSystem = ViewBindings.findChildViewById(rootView, id);
      if (iconPaymentSystem == null) {
        break missingId;
      }

      id = R.id.textDestinationBankName;
      TextView textDestinationBankName = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationBankName == null) {
        break missingId;
      }

      id = R.id.textDestinationHint;
      TextView textDestinationHint = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationHint == null) {
        break missingId;
      }

      id = R.id.textDestinationName;
      TextView textDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationName == null) {
        break missingId;
      }

      // All five locals are non-null here, because any null would have left the labelled block.
      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ItemDestinationDefaultTemplateBinding((ConstraintLayout) rootView,
          iconDestination, iconPaymentSystem, textDestinationBankName, textDestinationHint,
          textDestinationName);
    }
    // Resolves the numeric id back to its resource name so the error is readable. For example, a
    // missing iconPaymentSystem is reported after iconDestination has already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
