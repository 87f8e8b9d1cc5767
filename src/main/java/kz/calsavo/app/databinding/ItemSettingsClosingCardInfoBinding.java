/*
 * Binds the item_settings_closing_card_info layout, whose root is a LinearLayout. Unlike the other
 * children, container is not looked up: it is the root itself, so getRoot and container return the
 * same object. bind finds cardNumberText and icon by id and throws if either is missing.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemSettingsClosingCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  private ItemSettingsClosingCardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardNumberText, @NonNull LinearLayout container, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.cardNumberText = cardNumberText;
    this.container = container;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsClosingCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsClosingCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_closing_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsClosingCardInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardNumberText;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      // No lookup and no change to id are needed because the container is the root. The cast fails
      // with ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      // Since container cannot fail, only cardNumberText and icon can reach the error path; a
      // missing icon leaves id at R.id.icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new ItemSettingsClosingCardInfoBinding((LinearLayout) rootView, cardNumberText,
          container, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
