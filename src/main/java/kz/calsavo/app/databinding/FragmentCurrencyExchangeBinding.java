/*
 * Gives typed access to the views of the fragment_currency_exchange layout, so callers need no
 * findViewById calls. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up all nine required child views by ID and, only when every one is found, passes them
 * with the root to the private constructor. The resulting object never changes: each view field is
 * set once, and none can be null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentCurrencyExchangeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conversionTitle;

  @NonNull
  public final TextInputEditText currencyAmount;

  @NonNull
  public final TextInputLayout currencyInput;

  @NonNull
  public final TextView currencyTitle;

  @NonNull
  public final Button pay;

  @NonNull
  public final TextInputEditText tengeAmount;

  @NonNull
  public final TextInputLayout tengeInput;

  @NonNull
  public final TextView tengeTitle;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentCurrencyExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conversionTitle, @NonNull TextInputEditText currencyAmount,
      @NonNull TextInputLayout currencyInput, @NonNull TextView currencyTitle,
      @NonNull Button pay, @NonNull TextInputEditText tengeAmount,
      @NonNull TextInputLayout tengeInput, @NonNull TextView tengeTitle,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.conversionTitle = conversionTitle;
    this.currencyAmount = currencyAmount;
    this.currencyInput = currencyInput;
    this.currencyTitle = currencyTitle;
    this.pay = pay;
    this.tengeAmount = tengeAmount;
    this.tengeInput = tengeInput;
    this.tengeTitle = tengeTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached, so the
   * caller must place it in a view tree itself.
   */
  @NonNull
  public static FragmentCurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; any
    // attaching happens just below, and bind receives the same root either way.
    View root = inflater.inflate(R.layout.fragment_currency_exchange, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrencyExchangeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // IDs are checked in field order, and that order decides which ID the exception names when
      // several are missing. For example, if currencyInput and pay are both absent, the block
      // breaks at currencyInput with id holding its ID, and pay is never looked up.
      id = R.id.conversionTitle;
      TextView conversionTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversionTitle == null) {
        break missingId;
      }

      id = R.id.currencyAmount;
      TextInputEditText currencyAmount = ViewBindings.findChildViewById(rootView, id);
      if (currencyAmount == null) {
        break missingId;
      }

      id = R.id.currencyInput;
      TextInputLayout currencyInput = ViewBindings.findChildViewById(rootView, id);
      if (currencyInput == null) {
        break missingId;
      }

      id = R.id.currencyTitle;
      TextView currencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (currencyTitle == null) {
        break missingId;
      }

      id = R.id.pay;
      Button pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.tengeAmount;
      TextInputEditText tengeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tengeAmount == null) {
        break missingId;
      }

      id = R.id.tengeInput;
      TextInputLayout tengeInput = ViewBindings.findChildViewById(rootView, id);
      if (tengeInput == null) {
        break missingId;
      }

      id = R.id.tengeTitle;
      TextView tengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tengeTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is another view type.
      return new FragmentCurrencyExchangeBinding((ConstraintLayout) rootView, conversionTitle,
          currencyAmount, currencyInput, currencyTitle, pay, tengeAmount, tengeInput, tengeTitle,
          toolbarLayout);
    }
    // getResourceName returns the full package:type/entry name, so the message is the fixed prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
