/*
 * Binds the card-holder name layout, a LinearLayout root with a Material TextInputEditText and a
 * divider view among its descendants. inflate builds the layout and passes the root to bind, which
 * needs both children and throws a NullPointerException naming the first one missing. Otherwise
 * bind stores them in final fields through the private constructor.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import kz.calsavo.app.R;

public final class LayoutCardHolderNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material TextInputEditText, so a plain EditText under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextInputEditText cardHolderNameEditText;

  @NonNull
  public final View dividerView;

  private LayoutCardHolderNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText cardHolderNameEditText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.cardHolderNameEditText = cardHolderNameEditText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardHolderNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardHolderNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_card_holder_name, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardHolderNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.cardHolderNameEditText;
      TextInputEditText cardHolderNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderNameEditText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new LayoutCardHolderNameBinding((LinearLayout) rootView, cardHolderNameEditText,
          dividerView);
    }
    // If both views are absent, only cardHolderNameEditText is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
