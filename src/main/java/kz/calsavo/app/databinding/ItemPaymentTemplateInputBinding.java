/*
 * Binds the item_payment_template_input layout: a ConstraintLayout with logo, title and value.
 * Both inflate overloads create the tree and pass its root to bind. bind finds the three views by
 * ID in order, and any missing one makes it throw with that view's resource name instead of
 * returning an instance.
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

public final class ItemPaymentTemplateInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  /**
   * value is a TextView. The layout view with this ID must be a TextView or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView value;

  private ItemPaymentTemplateInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logo, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTemplateInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the parent for layout params, and is added to the parent only when
   * attachToParent is true, which then requires the parent to be non-null.
   */
  @NonNull
  public static ItemPaymentTemplateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_template_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTemplateInputBinding bind(@NonNull View rootView) {
    int id;
    // All failed lookups break to the single error path after the block, where the last stored id
    // is reported.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // All three views were found. The cast additionally requires the root to be a
      // ConstraintLayout.
      return new ItemPaymentTemplateInputBinding((ConstraintLayout) rootView, logo, title, value);
    }
    // For example, if logo is absent, the first lookup already fails, and the message ends in
    // id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
