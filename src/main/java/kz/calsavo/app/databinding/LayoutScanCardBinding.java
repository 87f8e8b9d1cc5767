/*
 * Binds the scan-card layout, a ConstraintLayout root holding one ImageView icon. inflate builds
 * the view tree and optionally attaches it. bind then looks up iconScanCard and either wraps it
 * together with the root or throws an exception naming the missing id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutScanCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single required child; bind fails if the layout has no view with this id.
   */
  @NonNull
  public final ImageView iconScanCard;

  private LayoutScanCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconScanCard) {
    this.rootView = rootView;
    this.iconScanCard = iconScanCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. addView below handles attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_scan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconScanCard;
      ImageView iconScanCard = ViewBindings.findChildViewById(rootView, id);
      if (iconScanCard == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast to succeed.
      return new LayoutScanCardBinding((ConstraintLayout) rootView, iconScanCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
