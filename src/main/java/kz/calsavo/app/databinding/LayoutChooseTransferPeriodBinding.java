/*
 * Gives typed access to the period-choice layout, whose root is a LinearLayout holding one
 * required TextView. Callers either inflate the layout or pass an existing view to bind. Every
 * path ends in bind, which returns a binding with the root and the TextView, or throws if the
 * TextView is absent.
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

import kz.calsavo.app.R;

public final class LayoutChooseTransferPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView periodTextView;

  private LayoutChooseTransferPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView periodTextView) {
    this.rootView = rootView;
    this.periodTextView = periodTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTransferPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTransferPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only shapes the root's layout params,
    // and the returned view is the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_choose_transfer_period, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTransferPeriodBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView periodTextView = ViewBindings.findChildViewById(rootView, R.id.period_text_view);
      if (periodTextView == null) {
        id = R.id.period_text_view;
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new LayoutChooseTransferPeriodBinding((LinearLayout) rootView, periodTextView);
    }
    // getResourceName gives the full name, e.g. kz.calsavo.app:id/period_text_view, which goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
