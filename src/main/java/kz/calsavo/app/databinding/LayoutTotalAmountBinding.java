/*
 * Binds the amount-entry layout, whose root is a ConstraintLayout. It holds an EditText for the
 * amount and two ImageViews, clearAmount and sourceCurrencyImage. inflate builds the tree from
 * R.layout.layout_total_amount and passes it to bind. bind resolves all three ids and builds the
 * binding only if every one is present.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutTotalAmountBinding implements ViewBinding {
  /**
   * The root is kept as a ConstraintLayout, not a LinearLayout, so getRoot returns that type to
   * callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearAmount;

  @NonNull
  public final EditText editTextAmount;

  @NonNull
  public final ImageView sourceCurrencyImage;

  private LayoutTotalAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearAmount, @NonNull EditText editTextAmount,
      @NonNull ImageView sourceCurrencyImage) {
    this.rootView = rootView;
    this.clearAmount = clearAmount;
    this.editTextAmount = editTextAmount;
    this.sourceCurrencyImage = sourceCurrencyImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTotalAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the root is added to the parent after inflation. The
   * inflater itself is always told not to attach.
   */
  @NonNull
  public static LayoutTotalAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_total_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTotalAmountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The block is left by a break on the first missing view, with that view's id still in id. If
    // rootView is not a ViewGroup, every lookup returns null and the first id is reported.
    missingId: {
      id = R.id.clearAmount;
      ImageView clearAmount = ViewBindings.findChildViewById(rootView, id);
      if (clearAmount == null) {
        break missingId;
      }

      id = R.id.editTextAmount;
      // The amount field is found by id and stored as it is. Reading its text or checking the
      // input is left to the code that holds the binding.
      EditText editTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.sourceCurrencyImage;
      ImageView sourceCurrencyImage = ViewBindings.findChildViewById(rootView, id);
      if (sourceCurrencyImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass. A layout with another root type
      // throws ClassCastException here.
      return new LayoutTotalAmountBinding((ConstraintLayout) rootView, clearAmount, editTextAmount,
          sourceCurrencyImage);
    }
    // For example, if only sourceCurrencyImage is missing, the first two lookups pass and the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
