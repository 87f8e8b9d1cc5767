/*
 * Binds the new-card form layout, which has 13 required views under a LinearLayout root. It covers
 * five EditText fields for card data, two ImageViews, a TextInputLayout, three nested
 * LinearLayouts, a SwitchCompat and a title TextView. inflate creates the tree from
 * R.layout.layout_source_new_card and passes its root to bind. bind looks the views up one by one
 * in a fixed order and stops at the first one missing. Because every field is final and filled
 * once, a caller that swaps views in the layout must bind again to get fresh references.
 * LayoutSourceBinding reaches this class through its bind when it binds its included new-card
 * subtree.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class LayoutSourceNewCardBinding implements ViewBinding {
  /**
   * The same tree that was passed to bind, cast to LinearLayout. The binding never creates or
   * replaces views itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageView fields are found by id like every other field. Any click handling has to be
   * attached by whoever holds the binding.
   */
  @NonNull
  public final ImageView buttonClearSourceCard;

  @NonNull
  public final ImageView buttonScanSourceCard;

  /**
   * The five EditText fields for the card hold references only. Reading or changing their text is
   * left to the code that uses the binding.
   */
  @NonNull
  public final EditText editTextCardHolderName;

  @NonNull
  public final EditText editTextSourceCardCVV;

  @NonNull
  public final EditText editTextSourceCardExpireDate;

  @NonNull
  public final EditText editTextSourceCardName;

  @NonNull
  public final EditText editTextSourceCardNumber;

  /**
   * This field holds the TextInputLayout container under its own id, apart from the EditText
   * fields above.
   */
  @NonNull
  public final TextInputLayout inputLayoutSaveSourceCard;

  /**
   * These three LinearLayout fields are nested groups inside the root. Each has its own id, so it
   * can be shown, hidden or filled separately from the root.
   */
  @NonNull
  public final LinearLayout layoutSaveSourceCard;

  @NonNull
  public final LinearLayout layoutSourceCardData;

  @NonNull
  public final LinearLayout layoutSourceCardNumber;

  /**
   * The switch is typed as the appcompat SwitchCompat, so the view in the layout with this id must
   * be that class or a subclass of it.
   */
  @NonNull
  public final SwitchCompat switchSaveSourceCard;

  @NonNull
  public final TextView titleSourceCardData;

  /**
   * The constructor is private, so bind is the only way to build a binding. That way every
   * argument has already been checked for null before it is stored.
   */
  private LayoutSourceNewCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonClearSourceCard, @NonNull ImageView buttonScanSourceCard,
      @NonNull EditText editTextCardHolderName, @NonNull EditText editTextSourceCardCVV,
      @NonNull EditText editTextSourceCardExpireDate, @NonNull EditText editTextSourceCardName,
      @NonNull EditText editTextSourceCardNumber,
      @NonNull TextInputLayout inputLayoutSaveSourceCard,
      @NonNull LinearLayout layoutSaveSourceCard, @NonNull LinearLayout layoutSourceCardData,
      @NonNull LinearLayout layoutSourceCardNumber, @NonNull SwitchCompat switchSaveSourceCard,
      @NonNull TextView titleSourceCardData) {
    this.rootView = rootView;
    this.buttonClearSourceCard = buttonClearSourceCard;
    this.buttonScanSourceCard = buttonScanSourceCard;
    this.editTextCardHolderName = editTextCardHolderName;
    this.editTextSourceCardCVV = editTextSourceCardCVV;
    this.editTextSourceCardExpireDate = editTextSourceCardExpireDate;
    this.editTextSourceCardName = editTextSourceCardName;
    this.editTextSourceCardNumber = editTextSourceCardNumber;
    this.inputLayoutSaveSourceCard = inputLayoutSaveSourceCard;
    this.layoutSaveSourceCard = layoutSaveSourceCard;
    this.layoutSourceCardData = layoutSourceCardData;
    this.layoutSourceCardNumber = layoutSourceCardNumber;
    this.switchSaveSourceCard = switchSaveSourceCard;
    this.titleSourceCardData = titleSourceCardData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSourceNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed while attaching is kept false, so the layout params match the parent. The
   * root is added only when attachToParent is true, and then the parent must not be null.
   */
  @NonNull
  public static LayoutSourceNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_source_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSourceNewCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Views are checked in the order of the lookups that follow. If both editTextSourceCardCVV and
    // switchSaveSourceCard are missing, the error names editTextSourceCardCVV, because the switch
    // is never reached.
    missingId: {
      id = R.id.buttonClearSourceCard;
      ImageView buttonClearSourceCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearSourceCard == null) {
        break missingId;
      }

      id = R.id.buttonScanSourceCard;
      ImageView buttonScanSourceCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanSourceCard == null) {
        break missingId;
      }

      id = R.id.editTextCardHolderName;
      EditText editTextCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (editTextCardHolderName == null) {
        break missingId;
      }

      id = R.id.editTextSourceCardCVV;
      EditText editTextSourceCardCVV = ViewBindings.findChildViewById(rootView, id);
      if (editTextSourceCardCVV == null) {
        break missingId;
      }

      id = R.id.editTextSourceCardExpireDate;
      EditText editTextSourceCardExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextSourceCardExpireDate == null) {
        break missingId;
      }

      id = R.id.editTextSourceCardName;
      EditText editTextSourceCardName = ViewBindings.findChildViewById(rootView, id);
      if (editTextSourceCardName == null) {
        break missingId;
      }

      id = R.id.editTextSourceCardNumber;
      EditText editTextSourceCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextSourceCardNumber == null) {
        break missingId;
      }

      id = R.id.inputLayoutSaveSourceCard;
      // The result is inferred as TextInputLayout. A view of another class with this id throws
      // ClassCastException rather than the missing-view error.
      TextInputLayout inputLayoutSaveSourceCard = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSaveSourceCard == null) {
        break missingId;
      }

      id = R.id.layoutSaveSourceCard;
      LinearLayout layoutSaveSourceCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveSourceCard == null) {
        break missingId;
      }

      id = R.id.layoutSourceCardData;
      LinearLayout layoutSourceCardData = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceCardData == null) {
        break missingId;
      }

      id = R.id.layoutSourceCardNumber;
      LinearLayout layoutSourceCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceCardNumber == null) {
        break missingId;
      }

      id = R.id.switchSaveSourceCard;
      // SwitchCompat is cast the same way, so this lookup fails in the same manner if the view
      // with this id is of another class.
      SwitchCompat switchSaveSourceCard = ViewBindings.findChildViewById(rootView, id);
      if (switchSaveSourceCard == null) {
        break missingId;
      }

      id = R.id.titleSourceCardData;
      TextView titleSourceCardData = ViewBindings.findChildViewById(rootView, id);
      if (titleSourceCardData == null) {
        break missingId;
      }

      // The constructor gets the root plus the 13 found views, in the same order as their lookups.
      return new LayoutSourceNewCardBinding((LinearLayout) rootView, buttonClearSourceCard,
          buttonScanSourceCard, editTextCardHolderName, editTextSourceCardCVV,
          editTextSourceCardExpireDate, editTextSourceCardName, editTextSourceCardNumber,
          inputLayoutSaveSourceCard, layoutSaveSourceCard, layoutSourceCardData,
          layoutSourceCardNumber, switchSaveSourceCard, titleSourceCardData);
    }
    // The numeric id left in id is turned into its resource name for the message. The exception is
    // a NullPointerException, so callers that catch that type will also catch this failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
