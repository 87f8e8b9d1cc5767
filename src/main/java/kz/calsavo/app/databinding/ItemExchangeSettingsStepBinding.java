/*
 * Binds the item_exchange_settings_step layout, a LinearLayout row with a name label, a divider,
 * and a Material text field made of a TextInputLayout and its TextInputEditText. bind finds all
 * four children by id and builds the holder only when each one exists. The inflate overloads
 * inflate the row, attach it when requested, and pass it to bind.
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

public final class ItemExchangeSettingsStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * inputLayout and stepValueText are looked up separately by id, so the holder keeps direct
   * references to both the outer field container and the inner editor.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final View stepDivider;

  @NonNull
  public final TextView stepNameText;

  @NonNull
  public final TextInputEditText stepValueText;

  private ItemExchangeSettingsStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout inputLayout, @NonNull View stepDivider,
      @NonNull TextView stepNameText, @NonNull TextInputEditText stepValueText) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.stepDivider = stepDivider;
    this.stepNameText = stepNameText;
    this.stepValueText = stepValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeSettingsStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeSettingsStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. A null parent with attachToParent false
    // simply leaves the row unattached.
    View root = inflater.inflate(R.layout.item_exchange_settings_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeSettingsStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. If stepNameText is absent, for example, the exception
    // names stepNameText and the later stepValueText lookup never runs.
    missingId: {
      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.stepDivider;
      View stepDivider = ViewBindings.findChildViewById(rootView, id);
      if (stepDivider == null) {
        break missingId;
      }

      id = R.id.stepNameText;
      TextView stepNameText = ViewBindings.findChildViewById(rootView, id);
      if (stepNameText == null) {
        break missingId;
      }

      id = R.id.stepValueText;
      // The result is assigned to a TextInputEditText, so a plain EditText carrying this id would
      // fail with ClassCastException rather than the missing-view error.
      TextInputEditText stepValueText = ViewBindings.findChildViewById(rootView, id);
      if (stepValueText == null) {
        break missingId;
      }

      return new ItemExchangeSettingsStepBinding((LinearLayout) rootView, inputLayout, stepDivider,
          stepNameText, stepValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
