/*
 * Binds a settings row made of a constraint root and one switch control. bind looks for that
 * single switch by id and throws naming it if absent; otherwise it wraps the root and the switch.
 * inflate creates the row from the layout resource and passes it to bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemSettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id card_by_default_switch; the field name is the camel-case form of that id.
   */
  @NonNull
  public final SwitchCompat cardByDefaultSwitch;

  private ItemSettingsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat cardByDefaultSwitch) {
    this.rootView = rootView;
    this.cardByDefaultSwitch = cardByDefaultSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only guides the layout params unless attachToParent is true, in which case
   * the root is added to it and a null parent would fail.
   */
  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSwitchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.card_by_default_switch;
      SwitchCompat cardByDefaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cardByDefaultSwitch == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root of another type surfaces as
      // ClassCastException only when the switch exists.
      return new ItemSettingsSwitchBinding((ConstraintLayout) rootView, cardByDefaultSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
