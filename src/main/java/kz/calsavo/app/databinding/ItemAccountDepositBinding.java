/*
 * Binds the account deposit item, a ConstraintLayout root with text and image views, a Guideline
 * and a LinearLayout header. inflate creates the layout and calls bind, which finds the children
 * by id in turn. llBanner is not looked up by id: it is the root itself, cast to ConstraintLayout.
 * bind either returns the binding or throws a NullPointerException naming the first id it could
 * not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemAccountDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final TextView cardNumberText;

  /**
   * A Guideline is a layout helper inside ConstraintLayout, yet it is still a required id here, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final AppCompatImageView ivAccountHeader;

  @NonNull
  public final LinearLayout llAccountHeader;

  /**
   * Refers to the same object as rootView and getRoot, so changes made through llBanner affect the
   * whole item.
   */
  @NonNull
  public final ConstraintLayout llBanner;

  @NonNull
  public final TextView tvAccountDescription;

  @NonNull
  public final TextView tvAccountHeader;

  private ItemAccountDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceText, @NonNull AppCompatImageView cardImage,
      @NonNull TextView cardNumberText, @NonNull Guideline guideline12,
      @NonNull AppCompatImageView ivAccountHeader, @NonNull LinearLayout llAccountHeader,
      @NonNull ConstraintLayout llBanner, @NonNull TextView tvAccountDescription,
      @NonNull TextView tvAccountHeader) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.cardImage = cardImage;
    this.cardNumberText = cardNumberText;
    this.guideline12 = guideline12;
    this.ivAccountHeader = ivAccountHeader;
    this.llAccountHeader = llAccountHeader;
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
  public static ItemAccountDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountDepositBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order balanceText, cardImage, cardNumberText, guideline12,
    // iv_account_header, ll_account_header, tv_account_description, tv_account_header, and the
    // first null breaks out with id still on it.
    missingId: {
      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.cardImage;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNumberText;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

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

      id = R.id.ll_account_header;
      LinearLayout llAccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (llAccountHeader == null) {
        break missingId;
      }

      // No lookup happens here because llBanner is the root view; this cast, like the one below,
      // throws ClassCastException if the root is not a ConstraintLayout.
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

      // rootView and llBanner are passed as the same object, so the binding's root field and
      // llBanner always match.
      return new ItemAccountDepositBinding((ConstraintLayout) rootView, balanceText, cardImage,
          cardNumberText, guideline12, ivAccountHeader, llAccountHeader, llBanner,
          tvAccountDescription, tvAccountHeader);
    }
    // Reached only through a break; llBanner can never be the missing id because it is not looked
    // up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
