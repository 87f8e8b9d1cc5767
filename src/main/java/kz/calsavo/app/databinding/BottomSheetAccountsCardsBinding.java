/*
 * Binds the accounts-and-cards bottom sheet, whose ConstraintLayout root holds a dialog header, a
 * loader icon and a RecyclerView. bind resolves the three children by ID and also exposes the root
 * a second time under its own field, so callers can reach the sheet container through either
 * reference.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class BottomSheetAccountsCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom header view type; bind requires it as a child with the bottom_header ID.
   */
  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final ConstraintLayout bottomSheetAccountsCards;

  @NonNull
  public final AppCompatImageView loaderIcon;

  @NonNull
  public final RecyclerView recyclerView;

  private BottomSheetAccountsCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomDialogHeader bottomHeader,
      @NonNull ConstraintLayout bottomSheetAccountsCards,
      @NonNull AppCompatImageView loaderIcon, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.bottomSheetAccountsCards = bottomSheetAccountsCards;
    this.loaderIcon = loaderIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAccountsCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAccountsCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the sheet root that bind receives.
    View root = inflater.inflate(R.layout.bottom_sheet_accounts_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAccountsCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_header;
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      // The root layout itself is exposed as bottomSheetAccountsCards.
      ConstraintLayout bottomSheetAccountsCards = (ConstraintLayout) rootView;

      // No lookup happens for the root alias, so it can never fail, and id stays the header's ID
      // until this line.
      id = R.id.loaderIcon;
      AppCompatImageView loaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView and bottomSheetAccountsCards are both filled from the same root view object.
      return new BottomSheetAccountsCardsBinding((ConstraintLayout) rootView, bottomHeader,
          bottomSheetAccountsCards, loaderIcon, recyclerView);
    }
    // Reports the first missing child in checking order: bottom_header, then loaderIcon, then
    // recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
