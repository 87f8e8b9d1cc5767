/*
 * Binds the item_destination_bank_info layout, a ConstraintLayout holding two images, an info
 * container and three texts. inflate produces the tree, and bind fetches all six children by ID in
 * field order. A binding is built only if every lookup succeeds; otherwise the first absent ID is
 * reported in a NullPointerException. The result holds direct references, so callers set images
 * and text on the fields without searching the tree again.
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

import kz.calsavo.app.R;

/**
 * Every field is non-null once constructed, since bind returns only after all six lookups succeed,
 * and the private constructor leaves bind as the only way to build one.
 */
public final class ItemDestinationBankInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardDestination;

  @NonNull
  public final ImageView ivCardDestinationPaymentService;

  @NonNull
  public final LinearLayout llCardDestinationInfo;

  @NonNull
  public final TextView tvCardDestinationBankHint;

  @NonNull
  public final TextView tvCardDestinationBankName;

  @NonNull
  public final TextView tvCardDestinationPlaceholder;

  private ItemDestinationBankInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCardDestination, @NonNull ImageView ivCardDestinationPaymentService,
      @NonNull LinearLayout llCardDestinationInfo, @NonNull TextView tvCardDestinationBankHint,
      @NonNull TextView tvCardDestinationBankName, @NonNull TextView tvCardDestinationPlaceholder) {
    this.rootView = rootView;
    this.ivCardDestination = ivCardDestination;
    this.ivCardDestinationPaymentService = ivCardDestinationPaymentService;
    this.llCardDestinationInfo = llCardDestinationInfo;
    this.tvCardDestinationBankHint = tvCardDestinationBankHint;
    this.tvCardDestinationBankName = tvCardDestinationBankName;
    this.tvCardDestinationPlaceholder = tvCardDestinationPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root itself, which is what bind casts, while
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.item_destination_bank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationBankInfoBinding bind(@NonNull View rootView) {
    // id records which lookup ran last. For example, if the first three views are present and
    // tvCardDestinationBankHint is absent, the break leaves id at R.id.tvCardDestinationBankHint
    // and the two later lookups never run.
    int id;
    missingId: {
      id = R.id.ivCardDestination;
      ImageView ivCardDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDestination == null) {
        break missingId;
      }

      id = R.id.ivCardDestinationPaymentService;
      ImageView ivCardDestinationPaymentService = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDestinationPaymentService == null) {
        break missingId;
      }

      id = R.id.llCardDestinationInfo;
      // The lookup's result is cast to LinearLayout on assignment. A view of another class under
      // this ID throws ClassCastException instead of taking the missing-view path.
      LinearLayout llCardDestinationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCardDestinationInfo == null) {
        break missingId;
      }

      id = R.id.tvCardDestinationBankHint;
      TextView tvCardDestinationBankHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDestinationBankHint == null) {
        break missingId;
      }

      id = R.id.tvCardDestinationBankName;
      TextView tvCardDestinationBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDestinationBankName == null) {
        break missingId;
      }

      id = R.id.tvCardDestinationPlaceholder;
      TextView tvCardDestinationPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDestinationPlaceholder == null) {
        break missingId;
      }

      return new ItemDestinationBankInfoBinding((ConstraintLayout) rootView, ivCardDestination,
          ivCardDestinationPaymentService, llCardDestinationInfo, tvCardDestinationBankHint,
          tvCardDestinationBankName, tvCardDestinationPlaceholder);
    }
    // getResourceName maps the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
