/*
 * Binds the fragment_link_card layout, a ConstraintLayout with a toolbar, card input fields,
 * labels, a divider and an add button, to typed fields. The inflate overloads create the view tree
 * and pass it to bind. bind looks up eleven children in a fixed order and constructs the binding
 * only when every lookup succeeds. On the first miss it throws an exception naming that id. The
 * public fields are therefore non-null whenever an instance exists, and getRoot returns the
 * top-level ConstraintLayout.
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

/** A view binding class for the {@code fragment_link_card}
 * layout file. */
public final class FragmentLinkCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The cast in bind fails if it is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button add;

  /**
   * Only the TextInputLayout is bound for the card number. No TextInputEditText field exists for
   * it, unlike cvv and expiration date, which bind both.
   */
  @NonNull
  public final TextInputLayout cardNumberInput;

  @NonNull
  public final TextView cardRecords;

  /**
   * cvv and cvvInput are looked up under separate ids, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final TextInputEditText cvv;

  @NonNull
  public final TextInputLayout cvvInput;

  /**
   * Typed as plain View, so any view class under the divider id is accepted without a cast
   * failure. bind still requires that the id be present.
   */
  @NonNull
  public final View divider;

  /**
   * Paired with expirationDateInput. Each has its own lookup and its own null check in bind.
   */
  @NonNull
  public final TextInputEditText expirationDate;

  @NonNull
  public final TextInputLayout expirationDateInput;

  @NonNull
  public final TextView from;

  /**
   * Bound as a TextInputEditText with no matching TextInputLayout field, the reverse of the card
   * number pairing.
   */
  @NonNull
  public final TextInputEditText productNumber;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentLinkCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button add,
      @NonNull TextInputLayout cardNumberInput, @NonNull TextView cardRecords,
      @NonNull TextInputEditText cvv, @NonNull TextInputLayout cvvInput, @NonNull View divider,
      @NonNull TextInputEditText expirationDate,
      @NonNull TextInputLayout expirationDateInput, @NonNull TextView from,
      @NonNull TextInputEditText productNumber, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.add = add;
    this.cardNumberInput = cardNumberInput;
    this.cardRecords = cardRecords;
    this.cvv = cvv;
    this.cvvInput = cvvInput;
    this.divider = divider;
    this.expirationDate = expirationDate;
    this.expirationDateInput = expirationDateInput;
    this.from = from;
    this.productNumber = productNumber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false yields parent-based layout params. addView
    // attaches only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_link_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkCardBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Checks run in declaration order, and the first missing id is the one reported. If cvv_input
    // and product_number are both absent, id is R.id.cvv_input at the break, and the later lookups
    // for divider through toolbarLayout never run.
    missingId: {
      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.card_number_input;
      TextInputLayout cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.card_records;
      TextView cardRecords = ViewBindings.findChildViewById(rootView, id);
      if (cardRecords == null) {
        break missingId;
      }

      id = R.id.cvv;
      TextInputEditText cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.cvv_input;
      TextInputLayout cvvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvvInput == null) {
        break missingId;
      }

      id = R.id.divider;
      // Any view class passes this lookup because the target type is View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextInputEditText expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.expiration_date_input;
      TextInputLayout expirationDateInput = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateInput == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.product_number;
      TextInputEditText productNumber = ViewBindings.findChildViewById(rootView, id);
      if (productNumber == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return views. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentLinkCardBinding((ConstraintLayout) rootView, add, cardNumberInput,
          cardRecords, cvv, cvvInput, divider, expirationDate, expirationDateInput, from,
          productNumber, toolbarLayout);
    }
    // Converts the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
