/*
 * Binds the views of the fragment_high_vill layout to typed fields. The layout has a
 * ConstraintLayout root holding a toolbar, a pay button and three title, input and amount groups
 * (operational services, parking and penny). Both inflate overloads end in bind, which looks up
 * each child by ID and builds the instance through the private constructor. The finished instance
 * keeps fixed references and never looks anything up again, so it is tied to the one view
 * hierarchy it was bound to.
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

public final class FragmentHighVillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText operationalServicesAmount;

  @NonNull
  public final TextInputLayout operationalServicesInput;

  @NonNull
  public final TextView operationalServicesTitle;

  @NonNull
  public final TextInputEditText parkingAmount;

  @NonNull
  public final TextInputLayout parkingInput;

  @NonNull
  public final TextView parkingTitle;

  @NonNull
  public final Button pay;

  @NonNull
  public final TextInputEditText pennyAmount;

  @NonNull
  public final TextInputLayout pennyInput;

  @NonNull
  public final TextView pennyTitle;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it calls this only
   * after all eleven child lookups have found their views.
   */
  private FragmentHighVillBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText operationalServicesAmount,
      @NonNull TextInputLayout operationalServicesInput,
      @NonNull TextView operationalServicesTitle, @NonNull TextInputEditText parkingAmount,
      @NonNull TextInputLayout parkingInput, @NonNull TextView parkingTitle, @NonNull Button pay,
      @NonNull TextInputEditText pennyAmount, @NonNull TextInputLayout pennyInput,
      @NonNull TextView pennyTitle, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.operationalServicesAmount = operationalServicesAmount;
    this.operationalServicesInput = operationalServicesInput;
    this.operationalServicesTitle = operationalServicesTitle;
    this.parkingAmount = parkingAmount;
    this.parkingInput = parkingInput;
    this.parkingTitle = parkingTitle;
    this.pay = pay;
    this.pennyAmount = pennyAmount;
    this.pennyInput = pennyInput;
    this.pennyTitle = pennyTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighVillBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the inflated root gets no layout params generated from a
    // container; the caller has to add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighVillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and any
    // attaching is done by the addView call below. When attachToParent is true, parent must be
    // non-null, or the addView call dereferences null.
    View root = inflater.inflate(R.layout.fragment_high_vill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated root in both cases, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHighVillBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup leaves this labeled block with id still holding the ID that failed, skips
    // the constructor and falls through to the error path. Lookups run in field order, so only the
    // first missing view is named. For example, if both parkingInput and pay are absent, the
    // message names parkingInput.
    missingId: {
      id = R.id.operationalServicesAmount;
      // findChildViewById returns a generic View type that is cast on assignment. A view with this
      // ID but of another class throws ClassCastException instead of taking the missing-view path.
      TextInputEditText operationalServicesAmount = ViewBindings.findChildViewById(rootView, id);
      if (operationalServicesAmount == null) {
        break missingId;
      }

      id = R.id.operationalServicesInput;
      TextInputLayout operationalServicesInput = ViewBindings.findChildViewById(rootView, id);
      if (operationalServicesInput == null) {
        break missingId;
      }

      id = R.id.operationalServicesTitle;
      TextView operationalServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (operationalServicesTitle == null) {
        break missingId;
      }

      id = R.id.parkingAmount;
      TextInputEditText parkingAmount = ViewBindings.findChildViewById(rootView, id);
      if (parkingAmount == null) {
        break missingId;
      }

      id = R.id.parkingInput;
      TextInputLayout parkingInput = ViewBindings.findChildViewById(rootView, id);
      if (parkingInput == null) {
        break missingId;
      }

      id = R.id.parkingTitle;
      TextView parkingTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkingTitle == null) {
        break missingId;
      }

      id = R.id.pay;
      Button pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pennyAmount;
      TextInputEditText pennyAmount = ViewBindings.findChildViewById(rootView, id);
      if (pennyAmount == null) {
        break missingId;
      }

      id = R.id.pennyInput;
      TextInputLayout pennyInput = ViewBindings.findChildViewById(rootView, id);
      if (pennyInput == null) {
        break missingId;
      }

      id = R.id.pennyTitle;
      TextView pennyTitle = ViewBindings.findChildViewById(rootView, id);
      if (pennyTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups returned non-null. The cast assumes the
      // layout's root is a ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentHighVillBinding((ConstraintLayout) rootView, operationalServicesAmount,
          operationalServicesInput, operationalServicesTitle, parkingAmount, parkingInput,
          parkingTitle, pay, pennyAmount, pennyInput, pennyTitle, toolbarLayout);
    }
    // getResourceName turns the numeric ID in id into its full resource name, so the exception
    // text names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
