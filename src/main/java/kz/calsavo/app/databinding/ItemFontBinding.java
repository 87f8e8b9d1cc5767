/*
 * Binds the font sample row: a LinearLayout root with a divider View and four TextViews for size,
 * weight, name and sample text. Either inflate overload passes the new tree to bind, which
 * resolves each child by id in field order. bind throws a NullPointerException naming the first id
 * it cannot find, so a returned binding never holds a null field.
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

public final class ItemFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fontSize;

  @NonNull
  public final TextView fontWeight;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView text;

  private ItemFontBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView fontSize, @NonNull TextView fontWeight, @NonNull TextView name,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.fontSize = fontSize;
    this.fontWeight = fontWeight;
    this.name = name;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so bind gets the
    // inflated root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontBinding bind(@NonNull View rootView) {
    int id;
    // The ids divider and name are also used by other item layouts. Each search covers only this
    // rootView's children, so the shared constants still resolve to this row's own views.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.font_size;
      TextView fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.font_weight;
      TextView fontWeight = ViewBindings.findChildViewById(rootView, id);
      if (fontWeight == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all lookups
      // succeed.
      return new ItemFontBinding((LinearLayout) rootView, divider, fontSize, fontWeight, name, text);
    }
    // For example, if only font_weight is missing, the loop breaks with id set to R.id.font_weight
    // and the message ends with that id's package:id/font_weight name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
