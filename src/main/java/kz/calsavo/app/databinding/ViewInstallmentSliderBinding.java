/*
 * Binds the installment slider layout, which holds a CustomSlider and five text views under a
 * ConstraintLayout root. Both inflate overloads build the hierarchy detached, optionally add it to
 * a parent, and pass the root to bind. bind looks up each child and returns a binding only when
 * all six are present.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.CustomSlider;

public final class ViewInstallmentSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSlider slider;

  @NonNull
  public final TextView tvExtraLabel;

  @NonNull
  public final TextView tvFirstMonth;

  @NonNull
  public final TextView tvLatestMonth;

  @NonNull
  public final TextView tvMainLabel;

  @NonNull
  public final TextView tvSelectedPeriod;

  private ViewInstallmentSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSlider slider, @NonNull TextView tvExtraLabel, @NonNull TextView tvFirstMonth,
      @NonNull TextView tvLatestMonth, @NonNull TextView tvMainLabel,
      @NonNull TextView tvSelectedPeriod) {
    this.rootView = rootView;
    this.slider = slider;
    this.tvExtraLabel = tvExtraLabel;
    this.tvFirstMonth = tvFirstMonth;
    this.tvLatestMonth = tvLatestMonth;
    this.tvMainLabel = tvMainLabel;
    this.tvSelectedPeriod = tvSelectedPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstallmentSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstallmentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation never adds the view itself. parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_installment_slider, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstallmentSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the id of the first missing view is the one that reaches the
    // exception. For example, a layout lacking both tvFirstMonth and tvMainLabel reports only
    // tvFirstMonth.
    missingId: {
      id = R.id.slider;
      CustomSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tvExtraLabel;
      TextView tvExtraLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstMonth;
      TextView tvFirstMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstMonth == null) {
        break missingId;
      }

      id = R.id.tvLatestMonth;
      TextView tvLatestMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestMonth == null) {
        break missingId;
      }

      id = R.id.tvMainLabel;
      TextView tvMainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectedPeriod;
      TextView tvSelectedPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPeriod == null) {
        break missingId;
      }

      // Casting throws ClassCastException if bind was given a root that is not a ConstraintLayout,
      // and this happens only after all six lookups have succeeded.
      return new ViewInstallmentSliderBinding((ConstraintLayout) rootView, slider, tvExtraLabel,
          tvFirstMonth, tvLatestMonth, tvMainLabel, tvSelectedPeriod);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
