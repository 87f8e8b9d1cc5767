package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * The binding class generated from {@link kz.calsavo.app.R.layout#view_home_toolbar_ui_kit}.
 */
public final class ViewHomeToolbarUiKitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The exchange rates container.
   */
  @NonNull
  public final ConstraintLayout exchangeRatesContainer;

  /**
   * The left rates.
   */
  @NonNull
  public final TextView leftRates;

  /**
   * The right rates.
   */
  @NonNull
  public final TextView rightRates;

  /**
   * The toolbar left btn.
   */
  @NonNull
  public final AppCompatImageView toolbarLeftBtn;

  /**
   * The toolbar right badge 0.
   */
  @NonNull
  public final TextView toolbarRightBadge0;

  /**
   * The toolbar right badge 1.
   */
  @NonNull
  public final TextView toolbarRightBadge1;

  /**
   * The toolbar right btn 0.
   */
  @NonNull
  public final AppCompatImageView toolbarRightBtn0;

  /**
   * The toolbar right btn 1.
   */
  @NonNull
  public final AppCompatImageView toolbarRightBtn1;

  /**
   * Several parameters share a type: three AppCompatImageView and four TextView. A caller passing
   * them in the wrong order gets no compile error.
   */
  private ViewHomeToolbarUiKitBinding(@NonNull View rootView,
      @NonNull ConstraintLayout exchangeRatesContainer, @NonNull TextView leftRates,
      @NonNull TextView rightRates, @NonNull AppCompatImageView toolbarLeftBtn,
      @NonNull TextView toolbarRightBadge0, @NonNull TextView toolbarRightBadge1,
      @NonNull AppCompatImageView toolbarRightBtn0, @NonNull AppCompatImageView toolbarRightBtn1) {
    this.rootView = rootView;
    this.exchangeRatesContainer = exchangeRatesContainer;
    this.leftRates = leftRates;
    this.rightRates = rightRates;
    this.toolbarLeftBtn = toolbarLeftBtn;
    this.toolbarRightBadge0 = toolbarRightBadge0;
    this.toolbarRightBadge1 = toolbarRightBadge1;
    this.toolbarRightBtn0 = toolbarRightBtn0;
    this.toolbarRightBtn1 = toolbarRightBtn1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater}.
   */
  @NonNull
  public static ViewHomeToolbarUiKitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent becomes the binding root after inflating into it, so a null parent is rejected here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are added to parent and the return value is ignored. bind searches every child of
    // parent, so views present before this call can match an ID first.
    inflater.inflate(R.layout.view_home_toolbar_ui_kit, parent);
    return ViewHomeToolbarUiKitBinding.bind(parent);
  }

  /**
   * Bind an existing view hierarchy to a new instance of this layout.
   * <p>
   * If the root of the provided {@code rootView} hierarchy is not a supported type
   * for this binding, a runtime exception is thrown.
   *
   * @param rootView the root view of an existing view hierarchy to bind to
   * @return a new instance of this binding
   */
  @NonNull
  public static ViewHomeToolbarUiKitBinding bind(@NonNull View rootView) {
    // id records the last ID tried, so the message below names the first absent view in this
    // order.
    int id;
    missingId: {
      id = R.id.exchange_rates_container;
      ConstraintLayout exchangeRatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRatesContainer == null) {
        break missingId;
      }

      id = R.id.left_rates;
      TextView leftRates = ViewBindings.findChildViewById(rootView, id);
      if (leftRates == null) {
        break missingId;
      }

      id = R.id.right_rates;
      TextView rightRates = ViewBindings.findChildViewById(rootView, id);
      if (rightRates == null) {
        break missingId;
      }

      id = R.id.toolbar_left_btn;
      AppCompatImageView toolbarLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftBtn == null) {
        break missingId;
      }

      // The 0 and 1 suffixes pair each badge with a button of the same index. The pairs share
      // types, so a swap would not be caught when compiling.
      id = R.id.toolbar_right_badge_0;
      TextView toolbarRightBadge0 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBadge0 == null) {
        break missingId;
      }

      id = R.id.toolbar_right_badge_1;
      TextView toolbarRightBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBadge1 == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn_0;
      AppCompatImageView toolbarRightBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn0 == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn_1;
      AppCompatImageView toolbarRightBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn1 == null) {
        break missingId;
      }

      // Arguments must follow the constructor order. A swap between same-typed views binds the
      // wrong view silently.
      return new ViewHomeToolbarUiKitBinding(rootView, exchangeRatesContainer, leftRates, rightRates,
          toolbarLeftBtn, toolbarRightBadge0, toolbarRightBadge1, toolbarRightBtn0, toolbarRightBtn1
          );
    }
    // The resource name is looked up only on failure and is raised as an unchecked
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
