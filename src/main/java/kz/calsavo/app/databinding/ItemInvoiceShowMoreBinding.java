/*
 * Binds the item_invoice_show_more layout, a LinearLayout row holding an expand indicator image
 * and two texts, one showing a hidden count and one a show-or-hide label. The inflate overloads
 * inflate the layout and defer to bind. bind looks up three children by id and takes the fourth
 * field, llMainLayout, from the root itself. The result is built only when all three lookups
 * succeed.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemInvoiceShowMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpanded;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextView tvHiddenNumber;

  @NonNull
  public final TextView tvShowOrHide;

  private ItemInvoiceShowMoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivExpanded, @NonNull LinearLayout llMainLayout,
      @NonNull TextView tvHiddenNumber, @NonNull TextView tvShowOrHide) {
    this.rootView = rootView;
    this.ivExpanded = ivExpanded;
    this.llMainLayout = llMainLayout;
    this.tvHiddenNumber = tvHiddenNumber;
    this.tvShowOrHide = tvShowOrHide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; when attachToParent is true the view is added
    // manually, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_invoice_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceShowMoreBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break reports the first view that was not found, e.g.
    // R.id.tv_hidden_number if the indicator image resolved but that text did not.
    missingId: {
      id = R.id.iv_expanded;
      AppCompatImageView ivExpanded = ViewBindings.findChildViewById(rootView, id);
      if (ivExpanded == null) {
        break missingId;
      }

      // This field is the root, taken by cast rather than a lookup, so it can never trigger the
      // missing-id path; llMainLayout and getRoot return the same LinearLayout.
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.tv_hidden_number;
      TextView tvHiddenNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenNumber == null) {
        break missingId;
      }

      id = R.id.tv_show_or_hide;
      TextView tvShowOrHide = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOrHide == null) {
        break missingId;
      }

      // rootView is passed twice, once as the stored root and once through llMainLayout, so both
      // references stay the same object.
      return new ItemInvoiceShowMoreBinding((LinearLayout) rootView, ivExpanded, llMainLayout,
          tvHiddenNumber, tvShowOrHide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
