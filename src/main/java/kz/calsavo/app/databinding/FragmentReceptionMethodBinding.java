/*
 * Binds the reception-method layout, a LinearLayout root holding a toolbar and two
 * ConstraintLayout rows, each with an ImageView chevron and TextViews. All nine children are
 * exposed as final fields. Both inflate overloads end in bind, which looks up every child in the
 * fields' declared order and builds the object only if all nine are found. The first miss ends the
 * lookups with a NullPointerException naming that view's resource id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentReceptionMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bnChevron;

  @NonNull
  public final ImageView bnChevronDelivery;

  @NonNull
  public final TextView labelDeliveryByCourier;

  @NonNull
  public final TextView labelGetFromOffice;

  /**
   * Container for the courier-delivery row; bnChevronDelivery, labelDeliveryByCourier and
   * tvDeliveryByCourier are separate fields, found by their own ids under the root, not through
   * this view.
   */
  @NonNull
  public final ConstraintLayout layoutDeliveryByCourier;

  /**
   * Container for the get-from-office row, found the same way as the courier row.
   */
  @NonNull
  public final ConstraintLayout layoutGetFromOffice;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvDeliveryByCourier;

  @NonNull
  public final TextView tvGetFromOffice;

  private FragmentReceptionMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bnChevron, @NonNull ImageView bnChevronDelivery,
      @NonNull TextView labelDeliveryByCourier, @NonNull TextView labelGetFromOffice,
      @NonNull ConstraintLayout layoutDeliveryByCourier,
      @NonNull ConstraintLayout layoutGetFromOffice, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView tvDeliveryByCourier, @NonNull TextView tvGetFromOffice) {
    this.rootView = rootView;
    this.bnChevron = bnChevron;
    this.bnChevronDelivery = bnChevronDelivery;
    this.labelDeliveryByCourier = labelDeliveryByCourier;
    this.labelGetFromOffice = labelGetFromOffice;
    this.layoutDeliveryByCourier = layoutDeliveryByCourier;
    this.layoutGetFromOffice = layoutGetFromOffice;
    this.toolbarLayout = toolbarLayout;
    this.tvDeliveryByCourier = tvDeliveryByCourier;
    this.tvGetFromOffice = tvGetFromOffice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceptionMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceptionMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_reception_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceptionMethodBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Nine lookups follow the field order, which is alphabetical by name; a view late in the list
    // is reported only when all earlier ones exist. E.g. with both bnChevron and tvGetFromOffice
    // missing, the message names bnChevron.
    missingId: {
      id = R.id.bnChevron;
      ImageView bnChevron = ViewBindings.findChildViewById(rootView, id);
      if (bnChevron == null) {
        break missingId;
      }

      id = R.id.bnChevronDelivery;
      ImageView bnChevronDelivery = ViewBindings.findChildViewById(rootView, id);
      if (bnChevronDelivery == null) {
        break missingId;
      }

      id = R.id.labelDeliveryByCourier;
      TextView labelDeliveryByCourier = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryByCourier == null) {
        break missingId;
      }

      id = R.id.labelGetFromOffice;
      TextView labelGetFromOffice = ViewBindings.findChildViewById(rootView, id);
      if (labelGetFromOffice == null) {
        break missingId;
      }

      // Each row container is looked up under the root like any other view, so a missing container
      // is reported even when its chevron and texts were found.
      id = R.id.layoutDeliveryByCourier;
      ConstraintLayout layoutDeliveryByCourier = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryByCourier == null) {
        break missingId;
      }

      id = R.id.layoutGetFromOffice;
      ConstraintLayout layoutGetFromOffice = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetFromOffice == null) {
        break missingId;
      }

      // The toolbar sits between the row views in lookup order, so a missing toolbar masks any
      // missing tv views after it.
      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvDeliveryByCourier;
      TextView tvDeliveryByCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryByCourier == null) {
        break missingId;
      }

      id = R.id.tvGetFromOffice;
      TextView tvGetFromOffice = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFromOffice == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; the argument order
      // must match the constructor's parameter list.
      return new FragmentReceptionMethodBinding((LinearLayout) rootView, bnChevron, bnChevronDelivery,
          labelDeliveryByCourier, labelGetFromOffice, layoutDeliveryByCourier, layoutGetFromOffice,
          toolbarLayout, tvDeliveryByCourier, tvGetFromOffice);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
