/*
 * Wraps the item_bonus_transaction layout, a ConstraintLayout root with two ImageViews, a
 * LinearLayout and five TextViews, and keeps each child in a final field. The inflate overloads
 * inflate the XML and call bind. bind finds the eight children by ID one after another and builds
 * the binding only when all eight are present. Otherwise it throws NullPointerException with the
 * resource name of the first missing ID. The fields are fixed once constructed, so a holder can
 * keep one instance per inflated row and reuse its views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemBonusTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivToken;

  @NonNull
  public final LinearLayout llBonus;

  @NonNull
  public final TextView textTransactionDate;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusToken;

  @NonNull
  public final TextView tvTitle;

  private ItemBonusTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivToken, @NonNull LinearLayout llBonus,
      @NonNull TextView textTransactionDate, @NonNull TextView tvAmount, @NonNull TextView tvBonus,
      @NonNull TextView tvBonusToken, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivToken = ivToken;
    this.llBonus = llBonus;
    this.textTransactionDate = textTransactionDate;
    this.tvAmount = tvAmount;
    this.tvBonus = tvBonus;
    this.tvBonusToken = tvBonusToken;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the row root. When
    // attachToParent is true, addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bonus_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusTransactionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets all eight lookups share one failure path. id is set just before each
    // search, so it always names the view being looked for.
    missingId: {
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

      id = R.id.llBonus;
      // The value is cast to LinearLayout when assigned. A non-LinearLayout with this ID throws
      // ClassCastException instead of reaching the error below.
      LinearLayout llBonus = ViewBindings.findChildViewById(rootView, id);
      if (llBonus == null) {
        break missingId;
      }

      // Example: if textTransactionDate is absent, the break happens here with id equal to
      // R.id.textTransactionDate. The remaining four TextViews are never searched, and only this
      // ID appears in the message.
      id = R.id.textTransactionDate;
      TextView textTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionDate == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvBonusToken;
      TextView tvBonusToken = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusToken == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ItemBonusTransactionBinding((ConstraintLayout) rootView, ivIcon, ivToken, llBonus,
          textTransactionDate, tvAmount, tvBonus, tvBonusToken, tvTitle);
    }
    // getResourceName resolves the stored ID to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
