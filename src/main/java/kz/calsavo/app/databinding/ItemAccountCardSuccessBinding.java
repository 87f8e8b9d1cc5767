/*
 * Binds the success-state card layout: a ConstraintLayout root with three TextViews and three
 * AppCompatImageViews, each kept in a public final field. inflate builds the view tree and passes
 * its root to bind. bind resolves the six children by id in alphabetical field order and returns
 * the binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * missing id. ItemAccountCardBinding calls bind on the included success view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemAccountCardSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field in this class is annotated non-null, because bind constructs the object only after
   * all six lookups succeed.
   */
  @NonNull
  public final TextView additionalCardText;

  @NonNull
  public final TextView balanceText;

  /**
   * The three image fields are typed as AppCompatImageView, so the layout must declare views of
   * that type (or subclasses) under these ids.
   */
  @NonNull
  public final AppCompatImageView blockedImage;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final AppCompatImageView closingImage;

  private ItemAccountCardSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalCardText, @NonNull TextView balanceText,
      @NonNull AppCompatImageView blockedImage, @NonNull AppCompatImageView cardImage,
      @NonNull TextView cardNumberText, @NonNull AppCompatImageView closingImage) {
    this.rootView = rootView;
    this.additionalCardText = additionalCardText;
    this.balanceText = balanceText;
    this.blockedImage = blockedImage;
    this.cardImage = cardImage;
    this.cardNumberText = cardNumberText;
    this.closingImage = closingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_account_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountCardSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in order: additionalCardText, balanceText, blockedImage, cardImage,
    // cardNumberText, closingImage. The first null breaks out with id still on that entry, so for
    // example a layout lacking only cardImage reports cardImage even if later ids are also
    // missing.
    missingId: {
      id = R.id.additionalCardText;
      TextView additionalCardText = ViewBindings.findChildViewById(rootView, id);
      if (additionalCardText == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.blockedImage;
      AppCompatImageView blockedImage = ViewBindings.findChildViewById(rootView, id);
      if (blockedImage == null) {
        break missingId;
      }

      id = R.id.cardImage;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNumberText;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.closingImage;
      AppCompatImageView closingImage = ViewBindings.findChildViewById(rootView, id);
      if (closingImage == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemAccountCardSuccessBinding((ConstraintLayout) rootView, additionalCardText,
          balanceText, blockedImage, cardImage, cardNumberText, closingImage);
    }
    // getResourceName turns the id left by the break into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
