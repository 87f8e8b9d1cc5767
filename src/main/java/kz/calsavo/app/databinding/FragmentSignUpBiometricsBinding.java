/*
 * Holds typed references to the fragment_sign_up_biometrics layout: a next button, an image, two
 * text views and a toolbar on a constraint-layout root. The inflate overloads build the tree and
 * pass it to bind. bind checks five ids in field order and throws with the first missing one's
 * resource name, so a returned holder always has every field set.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentSignUpBiometricsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgBiometricsLogo;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvBiometricTitle;

  @NonNull
  public final TextView tvHint;

  /**
   * Private; the only caller is bind, after every lookup has returned non-null.
   */
  private FragmentSignUpBiometricsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView imgBiometricsLogo,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView tvBiometricTitle,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgBiometricsLogo = imgBiometricsLogo;
    this.toolbarLayout = toolbarLayout;
    this.tvBiometricTitle = tvBiometricTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBiometricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBiometricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root and not the
    // parent. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_biometrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBiometricsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgBiometricsLogo;
      ImageView imgBiometricsLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBiometricsLogo == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The resource id is spelled tvBiometric_title while the field is tvBiometricTitle. The
      // lookup uses the id, so the layout must declare it with that exact spelling.
      id = R.id.tvBiometric_title;
      TextView tvBiometricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometricTitle == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new FragmentSignUpBiometricsBinding((ConstraintLayout) rootView, btnNext,
          imgBiometricsLogo, toolbarLayout, tvBiometricTitle, tvHint);
    }
    // Reached only through a break, with id still holding the failed lookup: for example,
    // R.id.tvHint if the four earlier views exist but the hint does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
