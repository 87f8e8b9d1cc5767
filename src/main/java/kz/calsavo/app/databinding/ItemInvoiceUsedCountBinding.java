/*
 * Wraps the item_invoice_used_count layout, a LinearLayout root with a single usedCount TextView,
 * and exposes that text view once bind has confirmed it is present. Inflating and binding follow
 * the same path as the other item bindings here: build the tree, add it to a parent when asked,
 * then look the child up by id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemInvoiceUsedCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView usedCount;

  private ItemInvoiceUsedCountBinding(@NonNull LinearLayout rootView, @NonNull TextView usedCount) {
    this.rootView = rootView;
    this.usedCount = usedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceUsedCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceUsedCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invoice_used_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceUsedCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.usedCount;
      // With only one lookup, the failure message can only ever name usedCount; a root that is not
      // a LinearLayout fails afterwards at the cast with a ClassCastException.
      TextView usedCount = ViewBindings.findChildViewById(rootView, id);
      if (usedCount == null) {
        break missingId;
      }

      return new ItemInvoiceUsedCountBinding((LinearLayout) rootView, usedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
