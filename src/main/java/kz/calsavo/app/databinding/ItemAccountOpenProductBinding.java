/*
 * Binds the item_account_open_product layout: a ConstraintLayout root with two text bodies, two
 * images and a title, all required. bind tries the five IDs in order, body first and title last,
 * and returns the binding only if all resolve. Otherwise it throws a NullPointerException that
 * names the first missing ID. inflate creates the view and passes it to bind.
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

import kz.calsavo.app.R;

public final class ItemAccountOpenProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * Required just like body; bind fails if the layout lacks either one.
   */
  @NonNull
  public final TextView bodyWithoutImage;

  @NonNull
  public final ImageView chevronButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemAccountOpenProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView bodyWithoutImage, @NonNull ImageView chevronButton,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.bodyWithoutImage = bodyWithoutImage;
    this.chevronButton = chevronButton;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountOpenProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountOpenProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_open_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountOpenProductBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; each break leaves it pointing at the absent view, which
    // the code after the block reports.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bodyWithoutImage;
      TextView bodyWithoutImage = ViewBindings.findChildViewById(rootView, id);
      if (bodyWithoutImage == null) {
        break missingId;
      }

      id = R.id.chevronButton;
      ImageView chevronButton = ViewBindings.findChildViewById(rootView, id);
      if (chevronButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed, so a wrong root type surfaces
      // as ClassCastException rather than as a missing-ID error.
      return new ItemAccountOpenProductBinding((ConstraintLayout) rootView, body, bodyWithoutImage,
          chevronButton, image, title);
    }
    // Example: a layout lacking chevronButton passes body and bodyWithoutImage, then breaks with
    // id equal to R.id.chevronButton, so image and title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
