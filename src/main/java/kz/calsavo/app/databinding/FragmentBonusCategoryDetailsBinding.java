/*
 * Binds the bonus category details layout to typed fields: four images, a toolbar and four text
 * views. inflate builds the view tree and hands it to bind, which looks up each child in turn and
 * only then calls the private constructor, so a returned instance has no null fields. If any
 * lookup fails, bind throws a NullPointerException carrying the resource name of the first missing
 * ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentBonusCategoryDetailsBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way out, and it returns the same ConstraintLayout that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icApplePay;

  @NonNull
  public final ImageView icGooglePay;

  @NonNull
  public final ImageView icSamsungPay;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusToken;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMcc;

  /**
   * Takes views that bind has already found and does no checks of its own.
   */
  private FragmentBonusCategoryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icApplePay, @NonNull ImageView icGooglePay,
      @NonNull ImageView icSamsungPay, @NonNull ImageView imgIcon,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvBonus,
      @NonNull TextView tvBonusToken, @NonNull TextView tvDescription,
      @NonNull TextView tvMcc) {
    this.rootView = rootView;
    this.icApplePay = icApplePay;
    this.icGooglePay = icGooglePay;
    this.icSamsungPay = icSamsungPay;
    this.imgIcon = imgIcon;
    this.toolbar = toolbar;
    this.tvBonus = tvBonus;
    this.tvBonusToken = tvBonusToken;
    this.tvDescription = tvDescription;
    this.tvMcc = tvMcc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. With false the call returns the inflated root itself, which
    // is what bind must search, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_bonus_category_details, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusCategoryDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump past the return straight to the error code, with id
    // still set to the ID that failed.
    missingId: {
      id = R.id.icApplePay;
      // findChildViewById searches beneath rootView, not rootView itself, so each of these views
      // must be a descendant of the root.
      ImageView icApplePay = ViewBindings.findChildViewById(rootView, id);
      if (icApplePay == null) {
        break missingId;
      }

      id = R.id.icGooglePay;
      ImageView icGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (icGooglePay == null) {
        break missingId;
      }

      id = R.id.icSamsungPay;
      ImageView icSamsungPay = ViewBindings.findChildViewById(rootView, id);
      if (icSamsungPay == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvBonusToken;
      TextView tvBonusToken = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusToken == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMcc;
      TextView tvMcc = ViewBindings.findChildViewById(rootView, id);
      if (tvMcc == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; bind on a root of another type fails here with
      // ClassCastException, after all lookups have passed.
      return new FragmentBonusCategoryDetailsBinding((ConstraintLayout) rootView, icApplePay,
          icGooglePay, icSamsungPay, imgIcon, toolbar, tvBonus, tvBonusToken, tvDescription, tvMcc);
    }
    // For example, if only tvMcc is absent, every earlier check passes, id is R.id.tvMcc, and the
    // message ends with its name id/tvMcc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
