/*
 * Inflates the item_agreement_info layout and keeps direct references to its LinearLayout root and
 * three child views, so callers reach them without looking them up again. Both inflate overloads
 * end in bind. bind looks up each child by ID and builds the holder only when all three are found.
 * If any lookup returns null, binding stops with a NullPointerException naming the first absent
 * ID.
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

public final class ItemAgreementInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView describe;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textView;

  private ItemAgreementInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView describe,
      @NonNull View divider, @NonNull TextView textView) {
    this.rootView = rootView;
    this.describe = describe;
    this.divider = divider;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgreementInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgreementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. Attaching is done by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_agreement_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgreementInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order describe, divider, textView. id is reassigned before each one,
    // so after a break it names the view that was not found.
    missingId: {
      id = R.id.describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned non-null. The cast requires the
      // inflated root to be a LinearLayout; any other root type throws ClassCastException here.
      return new ItemAgreementInfoBinding((LinearLayout) rootView, describe, divider, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
