/*
 * Binds item_assignment_date, a layout made of a single AppCompatTextView that serves as both the
 * root and textDate. bind does no lookup; it rejects a null root and casts it.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemAssignmentDateBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textDate;

  private ItemAssignmentDateBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textDate) {
    this.rootView = rootView;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignmentDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignmentDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_assignment_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignmentDateBinding bind(@NonNull View rootView) {
    // Casting null would pass, so this check keeps a null root from yielding a binding with null
    // fields. The exception message is only "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. textDate and getRoot() return the
    // same view.
    AppCompatTextView textDate = (AppCompatTextView) rootView;

    return new ItemAssignmentDateBinding((AppCompatTextView) rootView, textDate);
  }
}
