/*
 * Binds the fragment_sliders_example layout to fields for a switch, the layout holding it, its
 * label, and an InstallmentSliderView. The layout's root is a ConstraintLayout. Instances come
 * from inflate, which inflates and then calls bind, or from bind on an existing root. bind either
 * fills every field or throws, naming the first id it could not find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InstallmentSliderView;

public final class FragmentSlidersExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial disabledSwitch;

  @NonNull
  public final InstallmentSliderView installmentSliderView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayoutCompat switchLayout;

  @NonNull
  public final AppCompatTextView switchText;

  /**
   * bind passes the same object as rootView and mainLayout, so both fields refer to the layout's
   * root.
   */
  private FragmentSlidersExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial disabledSwitch,
      @NonNull InstallmentSliderView installmentSliderView,
      @NonNull ConstraintLayout mainLayout, @NonNull LinearLayoutCompat switchLayout,
      @NonNull AppCompatTextView switchText) {
    this.rootView = rootView;
    this.disabledSwitch = disabledSwitch;
    this.installmentSliderView = installmentSliderView;
    this.mainLayout = mainLayout;
    this.switchLayout = switchLayout;
    this.switchText = switchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlidersExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlidersExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent; the
    // parent only shapes the root's layout parameters before the optional addView below.
    View root = inflater.inflate(R.layout.fragment_sliders_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order disabled_switch, installmentSliderView, switch_layout, switch_text.
   * If switch_layout is missing, id holds R.id.switch_layout when the block is left, and
   * switch_text is never looked up.
   */
  @NonNull
  public static FragmentSlidersExampleBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.disabled_switch;
      SwitchMaterial disabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disabledSwitch == null) {
        break missingId;
      }

      id = R.id.installmentSliderView;
      InstallmentSliderView installmentSliderView = ViewBindings.findChildViewById(rootView, id);
      if (installmentSliderView == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because findChildViewById looks among
      // the root's children and would not match the root itself; this step leaves id unchanged and
      // can fail only by ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.switch_layout;
      LinearLayoutCompat switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switch_text;
      AppCompatTextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      return new FragmentSlidersExampleBinding((ConstraintLayout) rootView, disabledSwitch,
          installmentSliderView, mainLayout, switchLayout, switchText);
    }
    // Converts the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
