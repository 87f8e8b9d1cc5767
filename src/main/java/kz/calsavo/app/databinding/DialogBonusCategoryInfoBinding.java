/*
 * Binds the dialog_bonus_category_info layout, whose root is a LinearLayout, to three image views
 * and four text views. inflate creates the view tree and passes the root to bind. bind checks the
 * seven ids in a fixed order and constructs the binding only when all are present. Fields are
 * final and set once, so the binding stays attached to the tree it was built from.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogBonusCategoryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imgIcon and ivIcon are two separate views with distinct ids, and both must exist in the
   * layout.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivToken;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMcc;

  @NonNull
  public final TextView tvTitle;

  private DialogBonusCategoryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull ImageView ivIcon, @NonNull ImageView ivToken,
      @NonNull TextView tvBonus, @NonNull TextView tvDescription, @NonNull TextView tvMcc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.ivIcon = ivIcon;
    this.ivToken = ivToken;
    this.tvBonus = tvBonus;
    this.tvDescription = tvDescription;
    this.tvMcc = tvMcc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBonusCategoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBonusCategoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, and attaching is left to addView below. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bonus_category_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBonusCategoryInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so when a lookup yields null the break leaves id
    // naming that view for the error message.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivToken;
      ImageView ivToken = ViewBindings.findChildViewById(rootView, id);
      if (ivToken == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Like every lookup here, a view with this id of a class other than TextView throws
      // ClassCastException at the assignment instead of reaching the missing-view path.
      id = R.id.tvMcc;
      TextView tvMcc = ViewBindings.findChildViewById(rootView, id);
      if (tvMcc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven views are found.
      return new DialogBonusCategoryInfoBinding((LinearLayout) rootView, imgIcon, ivIcon, ivToken,
          tvBonus, tvDescription, tvMcc, tvTitle);
    }
    // Converts the failing int id to its resource name, such as package:id/tvMcc, before throwing
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
