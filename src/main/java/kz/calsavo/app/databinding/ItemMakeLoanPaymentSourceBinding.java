/*
 * Wraps the loan-payment-source item layout in typed references to its views. A caller either
 * inflates the layout through one of the two inflate methods or passes an already inflated root to
 * bind. Both paths end in bind, which looks up every required child by id and throws a
 * NullPointerException naming the first one it cannot find. The root card is reused as the
 * container field, so container and getRoot() return the same object. All fields are final and set
 * once in the private constructor, so a binding can only be obtained through bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.calsavo.app.R;

public final class ItemMakeLoanPaymentSourceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView arrowDown;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView subProducts;

  @NonNull
  public final AppCompatTextView title;

  private ItemMakeLoanPaymentSourceBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView arrowDown, @NonNull AppCompatImageView arrowRight,
      @NonNull MaterialCardView container, @NonNull AppCompatTextView description,
      @NonNull AppCompatImageView image, @NonNull RecyclerView subProducts,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowRight = arrowRight;
    this.container = container;
    this.description = description;
    this.image = image;
    this.subProducts = subProducts;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeLoanPaymentSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeLoanPaymentSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but does not attach there. This way LayoutInflater returns the
    // item's own root rather than the parent, while the parent can still supply layout parameters.
    // Attachment, when requested, is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.item_make_loan_payment_source, parent, false);
    // A true attachToParent needs a non-null parent, because the next line calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeLoanPaymentSourceBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails and the block is left, the
    // message below names exactly that view.
    int id;
    missingId: {
      id = R.id.arrow_down;
      AppCompatImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      // The root itself plays the container role. findChildViewById searches only beneath the
      // root, so the root is cast instead of looked up. A root that is not a MaterialCardView
      // fails here with ClassCastException.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subProducts;
      RecyclerView subProducts = ViewBindings.findChildViewById(rootView, id);
      if (subProducts == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMakeLoanPaymentSourceBinding((MaterialCardView) rootView, arrowDown,
          arrowRight, container, description, image, subProducts, title);
    }
    // getResourceName turns the int id into its full resource name; for example, a missing
    // R.id.description yields a message ending in id/description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
