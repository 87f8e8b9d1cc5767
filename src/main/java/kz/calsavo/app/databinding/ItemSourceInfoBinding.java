/*
 * Binds the item_source_info layout, a ConstraintLayout root with three LinearLayouts and seven
 * TextViews, into ten final fields. Callers inflate through either inflate overload or pass an
 * existing root to bind, and every path ends in bind. It looks up each child by id, stops at the
 * first one that is absent and throws a NullPointerException naming it. A binding is built only
 * when all ten are found, and it holds nothing beyond these view references.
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

public final class ItemSourceInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutSourceBank;

  @NonNull
  public final LinearLayout layoutSourceName;

  @NonNull
  public final LinearLayout layoutSourceNumber;

  @NonNull
  public final TextView textSourceBankName;

  @NonNull
  public final TextView textSourceBankType;

  @NonNull
  public final TextView textSourceName;

  @NonNull
  public final TextView textSourceNumber;

  @NonNull
  public final TextView textSourceNumberType;

  @NonNull
  public final TextView textSourceType;

  @NonNull
  public final TextView titleSourceInfo;

  /**
   * Only bind calls this constructor, and only after all ten lookups return non-null, so no field
   * is ever null.
   */
  private ItemSourceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutSourceBank, @NonNull LinearLayout layoutSourceName,
      @NonNull LinearLayout layoutSourceNumber, @NonNull TextView textSourceBankName,
      @NonNull TextView textSourceBankType, @NonNull TextView textSourceName,
      @NonNull TextView textSourceNumber, @NonNull TextView textSourceNumberType,
      @NonNull TextView textSourceType, @NonNull TextView titleSourceInfo) {
    this.rootView = rootView;
    this.layoutSourceBank = layoutSourceBank;
    this.layoutSourceName = layoutSourceName;
    this.layoutSourceNumber = layoutSourceNumber;
    this.textSourceBankName = textSourceBankName;
    this.textSourceBankType = textSourceBankType;
    this.textSourceName = textSourceName;
    this.textSourceNumber = textSourceNumber;
    this.textSourceNumberType = textSourceNumberType;
    this.textSourceType = textSourceType;
    this.titleSourceInfo = titleSourceInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent layout params and is left unattached for the
   * caller to place.
   */
  @NonNull
  public static ItemSourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout root for bind; attaching is
    // done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_source_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourceInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; if layoutSourceName and titleSourceInfo are both missing, the
      // block breaks at layoutSourceName and the message names that id alone.
      id = R.id.layoutSourceBank;
      LinearLayout layoutSourceBank = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceBank == null) {
        break missingId;
      }

      id = R.id.layoutSourceName;
      LinearLayout layoutSourceName = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceName == null) {
        break missingId;
      }

      id = R.id.layoutSourceNumber;
      LinearLayout layoutSourceNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceNumber == null) {
        break missingId;
      }

      id = R.id.textSourceBankName;
      TextView textSourceBankName = ViewBindings.findChildViewById(rootView, id);
      if (textSourceBankName == null) {
        break missingId;
      }

      id = R.id.textSourceBankType;
      TextView textSourceBankType = ViewBindings.findChildViewById(rootView, id);
      if (textSourceBankType == null) {
        break missingId;
      }

      id = R.id.textSourceName;
      TextView textSourceName = ViewBindings.findChildViewById(rootView, id);
      if (textSourceName == null) {
        break missingId;
      }

      id = R.id.textSourceNumber;
      TextView textSourceNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSourceNumber == null) {
        break missingId;
      }

      id = R.id.textSourceNumberType;
      TextView textSourceNumberType = ViewBindings.findChildViewById(rootView, id);
      if (textSourceNumberType == null) {
        break missingId;
      }

      id = R.id.textSourceType;
      TextView textSourceType = ViewBindings.findChildViewById(rootView, id);
      if (textSourceType == null) {
        break missingId;
      }

      id = R.id.titleSourceInfo;
      TextView titleSourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleSourceInfo == null) {
        break missingId;
      }

      // The root cast comes after all ten lookups, so a missing child is reported before a wrong
      // root type would raise ClassCastException.
      return new ItemSourceInfoBinding((ConstraintLayout) rootView, layoutSourceBank,
          layoutSourceName, layoutSourceNumber, textSourceBankName, textSourceBankType,
          textSourceName, textSourceNumber, textSourceNumberType, textSourceType, titleSourceInfo);
    }
    // getResourceName maps the id held at the break to a package:id/entry name, such as one ending
    // in id/textSourceType, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
