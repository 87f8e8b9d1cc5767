/*
 * Gives typed access to the five child views of the item_service_subcategory layout, whose root is
 * a ConstraintLayout. inflate builds the layout from resources and hands its root to bind, which
 * resolves bin, image, linear, statusText and title in that order. A binding is created only when
 * every lookup succeeds; otherwise bind throws, naming the first id it could not find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemServiceSubcategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bin;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  private ItemServiceSubcategoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bin,
      @NonNull ImageView image, @NonNull LinearLayoutCompat linear, @NonNull TextView statusText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bin = bin;
    this.image = image;
    this.linear = linear;
    this.statusText = statusText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params from it. The false flag keeps
    // the returned view as the layout root, which bind needs.
    View root = inflater.inflate(R.layout.item_service_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceSubcategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing resource. If both image and bin were missing, only bin is reported
    // because it is checked first.
    missingId: {
      id = R.id.bin;
      TextView bin = ViewBindings.findChildViewById(rootView, id);
      if (bin == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemServiceSubcategoryBinding((ConstraintLayout) rootView, bin, image, linear,
          statusText, title);
    }
    // Resolving the id to its resource name makes the exception message readable rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
