/*
 * Binds the fragment_ktek_counter layout, a LinearLayout with a toolbar, a list, two amount inputs
 * and a confirm button, to typed fields. Each amount is bound twice: as the TextInputEditText and
 * as a separate TextInputLayout, each under its own id. Either inflate overload builds the views
 * and hands the root to bind. bind checks the seven children in a fixed order and throws, naming
 * the id, at the first one that is missing.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

/** A view binding class for the {@code fragment_ktek_counter}
 * layout file. */
public final class FragmentKtekCounterBinding implements ViewBinding {
  /**
   * getRoot returns this. It must be a LinearLayout, or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirm;

  /**
   * Holds the fixedAmount edit text. bind requires it and, separately, the fixedAmountInput
   * layout; neither lookup stands in for the other.
   */
  @NonNull
  public final TextInputEditText fixedAmount;

  @NonNull
  public final TextInputLayout fixedAmountInput;

  /**
   * Same pairing as the fixed amount: payAmount and payAmountInput are found and checked as two
   * independent ids.
   */
  @NonNull
  public final TextInputEditText payAmount;

  @NonNull
  public final TextInputLayout payAmountInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentKtekCounterBinding(@NonNull LinearLayout rootView, @NonNull Button confirm,
      @NonNull TextInputEditText fixedAmount, @NonNull TextInputLayout fixedAmountInput,
      @NonNull TextInputEditText payAmount, @NonNull TextInputLayout payAmountInput,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.fixedAmount = fixedAmount;
    this.fixedAmountInput = fixedAmountInput;
    this.payAmount = payAmount;
    this.payAmountInput = payAmountInput;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKtekCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKtekCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be derived. addView does the attaching, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ktek_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKtekCounterBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The first failed lookup decides the message. With payAmount present but payAmountInput
    // missing, id equals R.id.payAmountInput at the break, and recyclerView and toolbarLayout are
    // not searched.
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fixedAmount;
      TextInputEditText fixedAmount = ViewBindings.findChildViewById(rootView, id);
      if (fixedAmount == null) {
        break missingId;
      }

      id = R.id.fixedAmountInput;
      TextInputLayout fixedAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (fixedAmountInput == null) {
        break missingId;
      }

      id = R.id.payAmount;
      TextInputEditText payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.payAmountInput;
      TextInputLayout payAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (payAmountInput == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentKtekCounterBinding((LinearLayout) rootView, confirm, fixedAmount,
          fixedAmountInput, payAmount, payAmountInput, recyclerView, toolbarLayout);
    }
    // id still holds the failed lookup, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
