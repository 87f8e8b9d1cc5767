/*
 * Binds the transfer preview layout, whose root is a LinearLayout, to a transfer button, a
 * confirmation checkbox, a toolbar and three included info blocks for amount, destination and
 * source. bind finds each included block as a plain View and wraps it in its own nested binding,
 * so callers reach those blocks' children through the nested fields. An absent view stops bind and
 * throws a NullPointerException naming that view's id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentTransferPreviewBinding implements ViewBinding {
  /**
   * Unlike the form screens, this layout's root is a LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonTransfer;

  @NonNull
  public final CheckBox checkBoxConfirm;

  /**
   * This and the next two fields are nested bindings built from included views, not the views
   * themselves.
   */
  @NonNull
  public final ItemAmountInfoBinding layoutAmountInfo;

  @NonNull
  public final ItemDestinationInfoBinding layoutDestinationInfo;

  @NonNull
  public final ItemSourceInfoBinding layoutSourceInfo;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentTransferPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonTransfer, @NonNull CheckBox checkBoxConfirm,
      @NonNull ItemAmountInfoBinding layoutAmountInfo,
      @NonNull ItemDestinationInfoBinding layoutDestinationInfo,
      @NonNull ItemSourceInfoBinding layoutSourceInfo, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.buttonTransfer = buttonTransfer;
    this.checkBoxConfirm = checkBoxConfirm;
    this.layoutAmountInfo = layoutAmountInfo;
    this.layoutDestinationInfo = layoutDestinationInfo;
    this.layoutSourceInfo = layoutSourceInfo;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to produce layout params
    // from until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the parent still provides
    // layout params; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfer_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonTransfer;
      Button buttonTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransfer == null) {
        break missingId;
      }

      id = R.id.checkBoxConfirm;
      CheckBox checkBoxConfirm = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxConfirm == null) {
        break missingId;
      }

      id = R.id.layoutAmountInfo;
      View layoutAmountInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountInfo == null) {
        break missingId;
      }
      // Each included block is wrapped right after it is found; if a later block or the toolbar is
      // absent, the nested bindings already built are dropped when the exception is thrown.
      ItemAmountInfoBinding binding_layoutAmountInfo = ItemAmountInfoBinding.bind(layoutAmountInfo);

      id = R.id.layoutDestinationInfo;
      View layoutDestinationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestinationInfo == null) {
        break missingId;
      }
      ItemDestinationInfoBinding binding_layoutDestinationInfo = ItemDestinationInfoBinding.bind(layoutDestinationInfo);

      id = R.id.layoutSourceInfo;
      View layoutSourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceInfo == null) {
        break missingId;
      }
      ItemSourceInfoBinding binding_layoutSourceInfo = ItemSourceInfoBinding.bind(layoutSourceInfo);

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTransferPreviewBinding((LinearLayout) rootView, buttonTransfer,
          checkBoxConfirm, binding_layoutAmountInfo, binding_layoutDestinationInfo,
          binding_layoutSourceInfo, toolbarLayout);
    }
    // If layoutSourceInfo is absent, id holds R.id.layoutSourceInfo even though the amount and
    // destination bindings were already built, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
