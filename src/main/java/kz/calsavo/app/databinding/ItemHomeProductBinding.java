/*
 * Binds the item_home_product layout and exposes its text, image and checkbox children as final
 * fields for one product row. The inflate overloads inflate the layout and hand the root to bind.
 * bind searches for each child in a fixed order and builds the instance only after every search
 * succeeds. The first id that cannot be resolved ends the lookups and is reported in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemHomeProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ImageView frontImage;

  /**
   * This is a CheckBox, not an image, so it has a checked state that callers can read or listen
   * to.
   */
  @NonNull
  public final CheckBox iconEye;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNumber;

  private ItemHomeProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull ImageView frontImage, @NonNull CheckBox iconEye, @NonNull ImageView lockImage,
      @NonNull TextView productName, @NonNull TextView productNumber) {
    this.rootView = rootView;
    this.balance = balance;
    this.frontImage = frontImage;
    this.iconEye = iconEye;
    this.lockImage = lockImage;
    this.productName = productName;
    this.productNumber = productNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here has no parent; the caller is responsible for adding it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the explicit addView below does the
    // attaching, so attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.item_home_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeProductBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if front_image is absent, the search returns null, id still holds
    // R.id.front_image when the break jumps past the block, and the exception names that id;
    // icon_eye and the later ids are never searched.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.front_image;
      ImageView frontImage = ViewBindings.findChildViewById(rootView, id);
      if (frontImage == null) {
        break missingId;
      }

      id = R.id.icon_eye;
      CheckBox iconEye = ViewBindings.findChildViewById(rootView, id);
      if (iconEye == null) {
        break missingId;
      }

      // This id is lockImage in camel case, unlike its snake-case neighbours; renaming it in the
      // layout means changing this line too.
      id = R.id.lockImage;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_number;
      TextView productNumber = ViewBindings.findChildViewById(rootView, id);
      if (productNumber == null) {
        break missingId;
      }

      // Arguments are positional and three of them are TextViews, so swapping two of them still
      // compiles; the order must match the constructor. The root is cast unchecked to
      // ConstraintLayout.
      return new ItemHomeProductBinding((ConstraintLayout) rootView, balance, frontImage, iconEye,
          lockImage, productName, productNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
