/*
 * Binds a settings error row whose layout has a linear root holding a button and a text view.
 * inflate builds the tree from the layout resource and passes it to bind, which looks up each
 * child by id and stops at the first missing one with an exception naming it.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemSettingsSoloWidgetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSoloError;

  /**
   * Alias of the root view under the name it has in the layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvSoloError;

  private ItemSettingsSoloWidgetErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSoloError, @NonNull LinearLayout container, @NonNull TextView tvSoloError) {
    this.rootView = rootView;
    this.btnSoloError = btnSoloError;
    this.container = container;
    this.tvSoloError = tvSoloError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSoloWidgetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must not be null; with false the parent only shapes the
   * layout params and the caller adds the root later.
   */
  @NonNull
  public static ItemSettingsSoloWidgetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_solo_widget_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSoloWidgetErrorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.btnSoloError;
      // The assignment casts the result to Button, so a view with this id but another type throws
      // ClassCastException instead of being reported missing.
      Button btnSoloError = ViewBindings.findChildViewById(rootView, id);
      if (btnSoloError == null) {
        break missingId;
      }

      // This cast comes after the button lookup, so a missing button is reported before a root of
      // the wrong type is detected.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvSoloError;
      TextView tvSoloError = ViewBindings.findChildViewById(rootView, id);
      if (tvSoloError == null) {
        break missingId;
      }

      return new ItemSettingsSoloWidgetErrorBinding((LinearLayout) rootView, btnSoloError, container,
          tvSoloError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
