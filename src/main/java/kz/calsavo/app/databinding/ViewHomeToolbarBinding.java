package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * The binding class generated from {@link kz.calsavo.app.R.layout#view_home_toolbar}.
 */
public final class ViewHomeToolbarBinding implements ViewBinding {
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
   * The scroll forex running line.
   */
  @NonNull
  public final HorizontalScrollView scrollForexRunningLine;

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
   * The txt forex running line.
   */
  @NonNull
  public final TextView txtForexRunningLine;

  /**
   * Three parameters share the AppCompatImageView type and five share TextView, so callers must
   * keep this order exactly.
   */
  private ViewHomeToolbarBinding(@NonNull View rootView,
      @NonNull ConstraintLayout exchangeRatesContainer, @NonNull TextView leftRates,
      @NonNull TextView rightRates, @NonNull HorizontalScrollView scrollForexRunningLine,
      @NonNull AppCompatImageView toolbarLeftBtn, @NonNull TextView toolbarRightBadge0,
      @NonNull TextView toolbarRightBadge1, @NonNull AppCompatImageView toolbarRightBtn0,
      @NonNull AppCompatImageView toolbarRightBtn1, @NonNull TextView txtForexRunningLine) {
    this.rootView = rootView;
    this.exchangeRatesContainer = exchangeRatesContainer;
    this.leftRates = leftRates;
    this.rightRates = rightRates;
    this.scrollForexRunningLine = scrollForexRunningLine;
    this.toolbarLeftBtn = toolbarLeftBtn;
    this.toolbarRightBadge0 = toolbarRightBadge0;
    this.toolbarRightBadge1 = toolbarRightBadge1;
    this.toolbarRightBtn0 = toolbarRightBtn0;
    this.toolbarRightBtn1 = toolbarRightBtn1;
    this.txtForexRunningLine = txtForexRunningLine;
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
  public static ViewHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent and parent is bound as root, so a null parent is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and the result is ignored. bind then
    // searches all of parent's children, including views that were already there, and a repeated
    // ID binds the first match.
    inflater.inflate(R.layout.view_home_toolbar, parent);
    return ViewHomeToolbarBinding.bind(parent);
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
  public static ViewHomeToolbarBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so the error below names the first missing view in this lookup
    // order. Moving a lookup changes which ID is reported when several are absent.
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

      // IDs here mix camelCase and snake_case. Each R.id name must match the layout exactly, since
      // a mismatch yields null and ends in the missing-view exception.
      id = R.id.scrollForexRunningLine;
      HorizontalScrollView scrollForexRunningLine = ViewBindings.findChildViewById(rootView, id);
      if (scrollForexRunningLine == null) {
        break missingId;
      }

      id = R.id.toolbar_left_btn;
      AppCompatImageView toolbarLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftBtn == null) {
        break missingId;
      }

      // The 0 and 1 suffixes pair each badge with a button by index. Swapping the two TextViews or
      // the two buttons still compiles, so keep the suffixes aligned.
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

      id = R.id.txtForexRunningLine;
      TextView txtForexRunningLine = ViewBindings.findChildViewById(rootView, id);
      if (txtForexRunningLine == null) {
        break missingId;
      }

      // The order must follow the constructor's parameter list. A swap among same-typed views
      // compiles but binds the wrong view to a field.
      return new ViewHomeToolbarBinding(rootView, exchangeRatesContainer, leftRates, rightRates,
          scrollForexRunningLine, toolbarLeftBtn, toolbarRightBadge0, toolbarRightBadge1,
          toolbarRightBtn0, toolbarRightBtn1, txtForexRunningLine);
    }
    // The failure is raised as an unchecked NullPointerException carrying the resource name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
