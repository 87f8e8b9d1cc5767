/*
 * Holds typed references to the views of an inflated item_bottom_sheet_account_card layout: two
 * image views, two text views, a check box, a RecyclerView and the root layout. inflate builds the
 * tree and delegates to bind. bind looks up each child by id in a fixed order and is the only path
 * to the private constructor. A binding therefore exists only when all six children were found,
 * and its references never change afterwards.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemBottomSheetAccountCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final CheckBox checkbox;

  /**
   * This is the same object that getRoot returns, not a child view, because bind assigns it from
   * rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemBottomSheetAccountCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull TextView balanceText,
      @NonNull AppCompatImageView cardImage, @NonNull TextView cardNumberText,
      @NonNull CheckBox checkbox, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.balanceText = balanceText;
    this.cardImage = cardImage;
    this.cardNumberText = cardNumberText;
    this.checkbox = checkbox;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetAccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the item's own view rather than the parent, while the
    // parent's layout parameters still apply. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_bottom_sheet_account_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetAccountCardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the exact missing view. For example,
    // with arrow through cardNumberText present but checkbox absent, the exception names the
    // checkbox entry.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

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

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // No lookup is needed because container is the root itself. This cast, like the one in the
      // constructor call, throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemBottomSheetAccountCardBinding((LinearLayout) rootView, arrow, balanceText,
          cardImage, cardNumberText, checkbox, container, recyclerView);
    }
    // getResourceName gives the full package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
