/*
 * Binds one title-and-text row of the template details: a LinearLayout root with two TextViews.
 * Both inflate overloads end in bind, which resolves tvText and then tvTitle by id. bind throws on
 * the first one absent, so a returned binding has both fields non-null.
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

public final class ItemGoldenCrownTemplateDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemGoldenCrownTemplateDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldenCrownTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldenCrownTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching by hand keeps the inflated root as bind's
    // input. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_golden_crown_template_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldenCrownTemplateDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvText before tvTitle, so when both are missing the message names tvText. id is
    // set before each search so a break leaves it at the failing child.
    missingId: {
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise ClassCastException follows the successful
      // lookups.
      return new ItemGoldenCrownTemplateDetailsBinding((LinearLayout) rootView, tvText, tvTitle);
    }
    // For example, if only tvTitle is absent, the message ends with the package:id/tvTitle
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
