/*
 * Binds the bottom-sheet amount layout: inflate builds the view tree and passes its root to bind.
 * bind resolves six required children, throws a NullPointerException naming the first missing id,
 * and otherwise fills the final fields through the private constructor. Nothing is looked up again
 * after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class LayoutAmountBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountEditText;

  @NonNull
  public final TextView avatarText;

  /**
   * The field name is camelCase, but bind looks the view up under R.id.bottom_header, so the field
   * name and the id are not spelled the same.
   */
  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView textAmountError;

  private LayoutAmountBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountEditText, @NonNull TextView avatarText,
      @NonNull BottomDialogHeader bottomHeader, @NonNull ImageView icon,
      @NonNull TextView ownerName, @NonNull TextView textAmountError) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.avatarText = avatarText;
    this.bottomHeader = bottomHeader;
    this.icon = icon;
    this.ownerName = ownerName;
    this.textAmountError = textAmountError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAmountBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAmountBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root, which bind later
    // casts; attaching inside inflate would return the parent instead.
    View root = inflater.inflate(R.layout.layout_amount_bottom_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAmountBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Each failure exits the block at once, so when several views are absent only the first in
    // this order is reported: amountEditText, avatarText, bottom_header, icon, ownerName,
    // textAmountError.
    missingId: {
      id = R.id.amountEditText;
      EditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.avatarText;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.bottom_header;
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.textAmountError;
      TextView textAmountError = ViewBindings.findChildViewById(rootView, id);
      if (textAmountError == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a LinearLayout.
      return new LayoutAmountBottomSheetBinding((LinearLayout) rootView, amountEditText, avatarText,
          bottomHeader, icon, ownerName, textAmountError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
