/*
 * Binds the item_service_dictionary layout. Under a LinearLayout root it exposes a description
 * TextView, a label TextView, a TextInputEditText, a TextInputLayout and a plain View named
 * divider. bind looks up the five children one by one and builds the holder only after every
 * lookup has returned a view, so callers get either all five references or an exception. The
 * inflate overloads create the tree and hand it to bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class ItemServiceDictionaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dictionaryDescription;

  @NonNull
  public final TextInputEditText dictionaryInput;

  @NonNull
  public final TextInputLayout dictionaryInputLayout;

  @NonNull
  public final TextView dictionaryLabel;

  /**
   * Held as a plain View with no type-specific methods, but still required: a layout without this
   * ID makes bind throw.
   */
  @NonNull
  public final View divider;

  private ItemServiceDictionaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dictionaryDescription, @NonNull TextInputEditText dictionaryInput,
      @NonNull TextInputLayout dictionaryInputLayout, @NonNull TextView dictionaryLabel,
      @NonNull View divider) {
    this.rootView = rootView;
    this.dictionaryDescription = dictionaryDescription;
    this.dictionaryInput = dictionaryInput;
    this.dictionaryInputLayout = dictionaryInputLayout;
    this.dictionaryLabel = dictionaryLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but false for attaching. The addView that follows
    // does the attaching, so parent can be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_service_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceDictionaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that the error path can name whichever lookup failed
      // first.
      id = R.id.dictionaryDescription;
      TextView dictionaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryDescription == null) {
        break missingId;
      }

      id = R.id.dictionaryInput;
      TextInputEditText dictionaryInput = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryInput == null) {
        break missingId;
      }

      id = R.id.dictionaryInputLayout;
      TextInputLayout dictionaryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryInputLayout == null) {
        break missingId;
      }

      id = R.id.dictionaryLabel;
      TextView dictionaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Example: with all five children present, control reaches this line. If only divider is
      // missing, bind instead breaks at the last check with id equal to R.id.divider.
      return new ItemServiceDictionaryBinding((LinearLayout) rootView, dictionaryDescription,
          dictionaryInput, dictionaryInputLayout, dictionaryLabel, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
