/*
 * Binds item_payment_count, whose root is a material TextInputLayout holding a TextInputEditText
 * named paymentCountET. inflate builds the tree and calls bind. bind locates the edit text below
 * the root and returns the holder, or throws if it is missing.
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

public final class ItemPaymentCountBinding implements ViewBinding {
  /**
   * The root itself is the TextInputLayout, so getRoot gives direct access to the input container
   * around paymentCountET.
   */
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText paymentCountET;

  private ItemPaymentCountBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText paymentCountET) {
    this.rootView = rootView;
    this.paymentCountET = paymentCountET;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paymentCountET;
      TextInputEditText paymentCountET = ViewBindings.findChildViewById(rootView, id);
      if (paymentCountET == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TextInputLayout. The edit text is found among
      // the root's descendants rather than assumed to be a direct child.
      return new ItemPaymentCountBinding((TextInputLayout) rootView, paymentCountET);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
