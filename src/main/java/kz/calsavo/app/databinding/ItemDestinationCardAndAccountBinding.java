/*
 * Binds the item_destination_card_and_account layout, a ConstraintLayout wrapping a single
 * CustomCard that bind finds by ID. The binding gives callers that card and the root.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CustomCard;

public final class ItemDestinationCardAndAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCard card;

  private ItemDestinationCardAndAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationCardAndAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationCardAndAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself for bind. attachToParent true then adds it to
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.item_destination_card_and_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationCardAndAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      // The lookup result is cast to CustomCard on assignment, so a view of another class under
      // this ID throws ClassCastException instead of the missing-view error.
      CustomCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      return new ItemDestinationCardAndAccountBinding((ConstraintLayout) rootView, card);
    }
    // Only card is looked up, so this message always names R.id.card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
