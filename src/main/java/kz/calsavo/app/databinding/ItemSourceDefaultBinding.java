/*
 * Binds the item_source_default layout, a ConstraintLayout root with three ImageViews and three
 * TextViews, into final fields. Both inflate overloads end in bind, which finds each child by id
 * in a fixed order and constructs the binding only when all six are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ItemSourceDefaultBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind supplies it after casting to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconSource;

  @NonNull
  public final ImageView iconSourceArrow;

  @NonNull
  public final ImageView sourcePaymentSystem;

  @NonNull
  public final TextView textSourceHint;

  @NonNull
  public final TextView textSourceName;

  @NonNull
  public final TextView textSourceNumber;

  /**
   * Called only from bind once all six lookups succeed, so each field is non-null for the
   * binding's lifetime.
   */
  private ItemSourceDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSource, @NonNull ImageView iconSourceArrow,
      @NonNull ImageView sourcePaymentSystem, @NonNull TextView textSourceHint,
      @NonNull TextView textSourceName, @NonNull TextView textSourceNumber) {
    this.rootView = rootView;
    this.iconSource = iconSource;
    this.iconSourceArrow = iconSourceArrow;
    this.sourcePaymentSystem = sourcePaymentSystem;
    this.textSourceHint = textSourceHint;
    this.textSourceName = textSourceName;
    this.textSourceNumber = textSourceNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSourceDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so inflate returns the layout root rather than parent; when
   * attachToParent is true the root is then added to parent, which must be non-null.
   */
  @NonNull
  public static ItemSourceDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_source_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourceDefaultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order; with iconSourceArrow and textSourceHint both missing, id ends
      // as iconSourceArrow's and only that one is reported.
      id = R.id.iconSource;
      ImageView iconSource = ViewBindings.findChildViewById(rootView, id);
      if (iconSource == null) {
        break missingId;
      }

      id = R.id.iconSourceArrow;
      ImageView iconSourceArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconSourceArrow == null) {
        break missingId;
      }

      id = R.id.sourcePaymentSystem;
      ImageView sourcePaymentSystem = ViewBindings.findChildViewById(rootView, id);
      if (sourcePaymentSystem == null) {
        break missingId;
      }

      id = R.id.textSourceHint;
      TextView textSourceHint = ViewBindings.findChildViewById(rootView, id);
      if (textSourceHint == null) {
        break missingId;
      }

      id = R.id.textSourceName;
      TextView textSourceName = ViewBindings.findChildViewById(rootView, id);
      if (textSourceName == null) {
        break missingId;
      }

      id = R.id.textSourceNumber;
      TextView textSourceNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSourceNumber == null) {
        break missingId;
      }

      // The root cast runs last, so it throws ClassCastException only when every child was found
      // under a root that is not a ConstraintLayout.
      return new ItemSourceDefaultBinding((ConstraintLayout) rootView, iconSource, iconSourceArrow,
          sourcePaymentSystem, textSourceHint, textSourceName, textSourceNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
