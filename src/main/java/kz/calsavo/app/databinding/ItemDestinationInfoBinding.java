/*
 * Wraps the item_destination_info layout, which has a ConstraintLayout root, five LinearLayouts
 * and eleven TextViews. inflate builds the view tree from the resource and passes its root to
 * bind, and bind can also be called on any view whose children carry these ids. bind looks up all
 * sixteen children in the order of the field declarations: first the LinearLayouts, then the
 * TextViews alphabetically, with titleDestinationInfo last. It returns a binding only when all
 * sixteen were found, and otherwise throws a NullPointerException naming the first id that was
 * absent. The binding holds references only and does nothing with the views beyond returning them.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * Each public field is final and set once by the private constructor, so callers get the same view
 * objects for the binding's whole life. The only way to obtain an instance is through bind.
 */
public final class ItemDestinationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The LinearLayout fields are typed as containers. Changing one of these views to another class
   * in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutDestinationBank;

  @NonNull
  public final LinearLayout layoutDestinationName;

  @NonNull
  public final LinearLayout layoutDestinationNumber;

  @NonNull
  public final LinearLayout layoutRecipientId;

  @NonNull
  public final LinearLayout layoutTransferPurpose;

  @NonNull
  public final TextView textDestinationBank;

  @NonNull
  public final TextView textDestinationBankType;

  @NonNull
  public final TextView textDestinationName;

  @NonNull
  public final TextView textDestinationNumber;

  @NonNull
  public final TextView textDestinationNumberType;

  @NonNull
  public final TextView textDestinationType;

  @NonNull
  public final TextView textRecipientId;

  @NonNull
  public final TextView textRecipientIdType;

  @NonNull
  public final TextView textTransferPurpose;

  @NonNull
  public final TextView textTransferPurposeType;

  @NonNull
  public final TextView titleDestinationInfo;

  /**
   * Takes the root and sixteen views in the same order bind passes them. Reordering parameters of
   * the same type, for example two TextViews, would compile and silently swap fields.
   */
  private ItemDestinationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutDestinationBank, @NonNull LinearLayout layoutDestinationName,
      @NonNull LinearLayout layoutDestinationNumber, @NonNull LinearLayout layoutRecipientId,
      @NonNull LinearLayout layoutTransferPurpose, @NonNull TextView textDestinationBank,
      @NonNull TextView textDestinationBankType, @NonNull TextView textDestinationName,
      @NonNull TextView textDestinationNumber, @NonNull TextView textDestinationNumberType,
      @NonNull TextView textDestinationType, @NonNull TextView textRecipientId,
      @NonNull TextView textRecipientIdType, @NonNull TextView textTransferPurpose,
      @NonNull TextView textTransferPurposeType, @NonNull TextView titleDestinationInfo) {
    this.rootView = rootView;
    this.layoutDestinationBank = layoutDestinationBank;
    this.layoutDestinationName = layoutDestinationName;
    this.layoutDestinationNumber = layoutDestinationNumber;
    this.layoutRecipientId = layoutRecipientId;
    this.layoutTransferPurpose = layoutTransferPurpose;
    this.textDestinationBank = textDestinationBank;
    this.textDestinationBankType = textDestinationBankType;
    this.textDestinationName = textDestinationName;
    this.textDestinationNumber = textDestinationNumber;
    this.textDestinationNumberType = textDestinationNumberType;
    this.textDestinationType = textDestinationType;
    this.textRecipientId = textRecipientId;
    this.textRecipientIdType = textRecipientIdType;
    this.textTransferPurpose = textTransferPurpose;
    this.textTransferPurposeType = textTransferPurposeType;
    this.titleDestinationInfo = titleDestinationInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not derived from any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. With it fixed at false, inflate always returns
    // the ConstraintLayout root, which bind then expects.
    View root = inflater.inflate(R.layout.item_destination_info, parent, false);
    if (attachToParent) {
      // This adds the root after inflation. When attachToParent is true, parent must be non-null,
      // despite its @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself. It is generic, so the cast
      // to LinearLayout happens at this assignment and a mismatched view class throws
      // ClassCastException rather than breaking.
      id = R.id.layoutDestinationBank;
      LinearLayout layoutDestinationBank = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestinationBank == null) {
        break missingId;
      }

      id = R.id.layoutDestinationName;
      LinearLayout layoutDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestinationName == null) {
        break missingId;
      }

      id = R.id.layoutDestinationNumber;
      LinearLayout layoutDestinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestinationNumber == null) {
        break missingId;
      }

      id = R.id.layoutRecipientId;
      LinearLayout layoutRecipientId = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecipientId == null) {
        break missingId;
      }

      id = R.id.layoutTransferPurpose;
      LinearLayout layoutTransferPurpose = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferPurpose == null) {
        break missingId;
      }

      // Lookups switch here from the five containers to the text views. A missing container is
      // therefore reported ahead of any missing text view.
      id = R.id.textDestinationBank;
      TextView textDestinationBank = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationBank == null) {
        break missingId;
      }

      id = R.id.textDestinationBankType;
      TextView textDestinationBankType = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationBankType == null) {
        break missingId;
      }

      id = R.id.textDestinationName;
      TextView textDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationName == null) {
        break missingId;
      }

      id = R.id.textDestinationNumber;
      TextView textDestinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationNumber == null) {
        break missingId;
      }

      id = R.id.textDestinationNumberType;
      TextView textDestinationNumberType = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationNumberType == null) {
        break missingId;
      }

      id = R.id.textDestinationType;
      TextView textDestinationType = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationType == null) {
        break missingId;
      }

      id = R.id.textRecipientId;
      TextView textRecipientId = ViewBindings.findChildViewById(rootView, id);
      if (textRecipientId == null) {
        break missingId;
      }

      id = R.id.textRecipientIdType;
      TextView textRecipientIdType = ViewBindings.findChildViewById(rootView, id);
      if (textRecipientIdType == null) {
        break missingId;
      }

      id = R.id.textTransferPurpose;
      TextView textTransferPurpose = ViewBindings.findChildViewById(rootView, id);
      if (textTransferPurpose == null) {
        break missingId;
      }

      id = R.id.textTransferPurposeType;
      TextView textTransferPurposeType = ViewBindings.findChildViewById(rootView, id);
      if (textTransferPurposeType == null) {
        break missingId;
      }

      // This is the last of the sixteen lookups. If only titleDestinationInfo is absent, fifteen
      // lookups succeed first and the message names it.
      id = R.id.titleDestinationInfo;
      TextView titleDestinationInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleDestinationInfo == null) {
        break missingId;
      }

      // Every local passed here is non-null, since each null check breaks out of the block before
      // this point. The root cast needs the layout's top element to be a ConstraintLayout.
      return new ItemDestinationInfoBinding((ConstraintLayout) rootView, layoutDestinationBank,
          layoutDestinationName, layoutDestinationNumber, layoutRecipientId, layoutTransferPurpose,
          textDestinationBank, textDestinationBankType, textDestinationName, textDestinationNumber,
          textDestinationNumberType, textDestinationType, textRecipientId, textRecipientIdType,
          textTransferPurpose, textTransferPurposeType, titleDestinationInfo);
    }
    // Runs only after a break, with id equal to the id of the first view not found.
    // getResourceName turns it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
