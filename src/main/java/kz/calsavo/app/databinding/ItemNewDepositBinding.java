/*
 * Provides typed references to the item_new_deposit layout: two Guideline views, a card image and
 * a name text in a ConstraintLayout root. inflate creates the tree, and bind looks up the four
 * children by id in declaration order. The holder is returned only when all four are present.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kz.calsavo.app.R;

public final class ItemNewDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are held like any other child, so bind fails if either guideline id is absent from
   * the layout, even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ShapeableImageView imageCard;

  @NonNull
  public final TextView nameTv;

  private ItemNewDepositBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guidelineStart, @NonNull ShapeableImageView imageCard,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guidelineStart = guidelineStart;
    this.imageCard = imageCard;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's layout params here. Attachment follows separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemNewDepositBinding.bind(root);
  }

  @NonNull
  public static ItemNewDepositBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Ids here use underscores (guideline_start, name_tv) while the fields use camel case; the
      // lookup depends only on the id, not on the field name.
      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageCard;
      ShapeableImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemNewDepositBinding((ConstraintLayout) rootView, guideline, guidelineStart,
          imageCard, nameTv);
    }
    // For example, if both guidelines are found but imageCard is not, id is R.id.imageCard, and
    // name_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
