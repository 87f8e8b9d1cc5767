/*
 * Wraps the item_amount layout, whose root is a TextInputLayout, together with its single
 * TextInputEditText child. The inflate overloads build the view tree and pass it to bind. bind
 * either returns the holder or throws a NullPointerException when amountEditText cannot be found.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class ItemAmountBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText amountEditText;

  private ItemAmountBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText amountEditText) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attaching happens on the next lines. Calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountEditText;
      TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      // The root must be a TextInputLayout, or this cast throws ClassCastException before any
      // holder is made.
      return new ItemAmountBinding((TextInputLayout) rootView, amountEditText);
    }
    // getResourceName gives the full name, e.g. "kz.calsavo.app:id/amountEditText", which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
