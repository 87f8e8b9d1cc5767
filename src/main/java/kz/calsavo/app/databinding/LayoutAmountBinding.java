/*
 * Wraps the views of the amount-entry layout in one object, so code reaches each child through a
 * typed field instead of repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds the twelve required children and throws a
 * NullPointerException naming the first one that is absent; otherwise it calls the private
 * constructor. The fields are final and set once, so a binding stays tied to the tree it was built
 * from and never looks views up again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class LayoutAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView clearAmount;

  @NonNull
  public final EditText editTextAmount;

  @NonNull
  public final EditText editTextEquivalentAmount;

  @NonNull
  public final ImageView equivalentCurrencyImage;

  @NonNull
  public final TextInputLayout inputLayoutEquivalent;

  @NonNull
  public final ConstraintLayout layoutEquivalentAmount;

  @NonNull
  public final TextView paymentTitleText;

  @NonNull
  public final ImageView sourceCurrencyImage;

  @NonNull
  public final TextView textAmountError;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView titleEquivalent;

  /**
   * Private, so bind is the only way to create an instance; bind reaches this call only after
   * every lookup returned a view, which keeps the NonNull promises true.
   */
  private LayoutAmountBinding(@NonNull LinearLayout rootView, @NonNull View background,
      @NonNull ImageView clearAmount, @NonNull EditText editTextAmount,
      @NonNull EditText editTextEquivalentAmount, @NonNull ImageView equivalentCurrencyImage,
      @NonNull TextInputLayout inputLayoutEquivalent,
      @NonNull ConstraintLayout layoutEquivalentAmount, @NonNull TextView paymentTitleText,
      @NonNull ImageView sourceCurrencyImage, @NonNull TextView textAmountError,
      @NonNull TextView textRate, @NonNull TextView titleEquivalent) {
    this.rootView = rootView;
    this.background = background;
    this.clearAmount = clearAmount;
    this.editTextAmount = editTextAmount;
    this.editTextEquivalentAmount = editTextEquivalentAmount;
    this.equivalentCurrencyImage = equivalentCurrencyImage;
    this.inputLayoutEquivalent = inputLayoutEquivalent;
    this.layoutEquivalentAmount = layoutEquivalentAmount;
    this.paymentTitleText = paymentTitleText;
    this.sourceCurrencyImage = sourceCurrencyImage;
    this.textAmountError = textAmountError;
    this.textRate = textRate;
    this.titleEquivalent = titleEquivalent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to build the root's LayoutParams from, so the
    // root's layout_ attributes are ignored; use the three-argument overload when the view will go
    // into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: the parent only supplies LayoutParams, and attaching is done
    // by hand below, so bind gets the layout's own root instead of the parent that inflate returns
    // when it attaches.
    View root = inflater.inflate(R.layout.layout_amount, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Lookups run in alphabetical order of id, and the first failure exits at once; with both
    // clearAmount and textRate absent, only clearAmount is reported.
    missingId: {
      id = R.id.background;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than being reported as missing.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.clearAmount;
      ImageView clearAmount = ViewBindings.findChildViewById(rootView, id);
      if (clearAmount == null) {
        break missingId;
      }

      id = R.id.editTextAmount;
      EditText editTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.editTextEquivalentAmount;
      EditText editTextEquivalentAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextEquivalentAmount == null) {
        break missingId;
      }

      id = R.id.equivalentCurrencyImage;
      ImageView equivalentCurrencyImage = ViewBindings.findChildViewById(rootView, id);
      if (equivalentCurrencyImage == null) {
        break missingId;
      }

      id = R.id.inputLayoutEquivalent;
      TextInputLayout inputLayoutEquivalent = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEquivalent == null) {
        break missingId;
      }

      id = R.id.layoutEquivalentAmount;
      ConstraintLayout layoutEquivalentAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutEquivalentAmount == null) {
        break missingId;
      }

      id = R.id.paymentTitleText;
      TextView paymentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleText == null) {
        break missingId;
      }

      id = R.id.sourceCurrencyImage;
      ImageView sourceCurrencyImage = ViewBindings.findChildViewById(rootView, id);
      if (sourceCurrencyImage == null) {
        break missingId;
      }

      id = R.id.textAmountError;
      TextView textAmountError = ViewBindings.findChildViewById(rootView, id);
      if (textAmountError == null) {
        break missingId;
      }

      id = R.id.textRate;
      TextView textRate = ViewBindings.findChildViewById(rootView, id);
      if (textRate == null) {
        break missingId;
      }

      id = R.id.titleEquivalent;
      TextView titleEquivalent = ViewBindings.findChildViewById(rootView, id);
      if (titleEquivalent == null) {
        break missingId;
      }

      return new LayoutAmountBinding((LinearLayout) rootView, background, clearAmount,
          editTextAmount, editTextEquivalentAmount, equivalentCurrencyImage, inputLayoutEquivalent,
          layoutEquivalentAmount, paymentTitleText, sourceCurrencyImage, textAmountError, textRate,
          titleEquivalent);
    }
    // getResourceName gives the package:type/entry form, so an absent clearAmount produces a
    // message ending in id/clearAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
