/*
 * Binds the item_account_new_product layout, a ConstraintLayout root with a guideline, an image
 * and two text views; the root is also exposed as llBanner. bind resolves the four children by ID
 * in declaration order and stops at the first absent one, reporting its resource name in a
 * NullPointerException. inflate only creates the view tree and feeds it to bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemAccountNewProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view, but it is still required, so a layout without it
   * fails bind.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final AppCompatImageView ivAccountHeader;

  @NonNull
  public final ConstraintLayout llBanner;

  @NonNull
  public final TextView tvAccountDescription;

  @NonNull
  public final TextView tvAccountHeader;

  private ItemAccountNewProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline12, @NonNull AppCompatImageView ivAccountHeader,
      @NonNull ConstraintLayout llBanner, @NonNull TextView tvAccountDescription,
      @NonNull TextView tvAccountHeader) {
    this.rootView = rootView;
    this.guideline12 = guideline12;
    this.ivAccountHeader = ivAccountHeader;
    this.llBanner = llBanner;
    this.tvAccountDescription = tvAccountDescription;
    this.tvAccountHeader = tvAccountHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_new_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountNewProductBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below; the only
    // normal exit is the return at its end.
    missingId: {
      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.iv_account_header;
      AppCompatImageView ivAccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountHeader == null) {
        break missingId;
      }

      // This is not a lookup: llBanner is the root cast again, so a root that is not a
      // ConstraintLayout breaks both fields with ClassCastException.
      ConstraintLayout llBanner = (ConstraintLayout) rootView;

      id = R.id.tv_account_description;
      TextView tvAccountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDescription == null) {
        break missingId;
      }

      id = R.id.tv_account_header;
      TextView tvAccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHeader == null) {
        break missingId;
      }

      return new ItemAccountNewProductBinding((ConstraintLayout) rootView, guideline12, ivAccountHeader, llBanner, tvAccountDescription, tvAccountHeader);
    }
    // Reached only via break, with id still naming the failed lookup. For example, it holds
    // R.id.tv_account_header when only the last child is missing and the first three succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
