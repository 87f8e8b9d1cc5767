/*
 * Holds references to the seven child views of the bottom_sheet_fragment_bonus_info_details layout
 * under a ConstraintLayout root: an accept button, a close icon, a title and four content text
 * views. The static inflate overloads create the view tree and pass it to bind, which is also the
 * entry point for an existing tree. bind checks each child in declaration order and either returns
 * a fully populated binding or throws.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class BottomSheetFragmentBonusInfoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView tvContentAdditional;

  @NonNull
  public final TextView tvContentFirst;

  @NonNull
  public final TextView tvContentMain;

  @NonNull
  public final TextView tvContentSecond;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private BottomSheetFragmentBonusInfoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull ImageView icClose,
      @NonNull TextView tvContentAdditional, @NonNull TextView tvContentFirst,
      @NonNull TextView tvContentMain, @NonNull TextView tvContentSecond,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.icClose = icClose;
    this.tvContentAdditional = tvContentAdditional;
    this.tvContentFirst = tvContentFirst;
    this.tvContentMain = tvContentMain;
    this.tvContentSecond = tvContentSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentBonusInfoDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentBonusInfoDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_bonus_info_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentBonusInfoDetailsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    // The seven lookups run in a fixed order, btnAccept first and tvTitle last. When several IDs
    // are missing, only the earliest is reported.
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.tvContentAdditional;
      TextView tvContentAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAdditional == null) {
        break missingId;
      }

      id = R.id.tvContentFirst;
      TextView tvContentFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFirst == null) {
        break missingId;
      }

      id = R.id.tvContentMain;
      TextView tvContentMain = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMain == null) {
        break missingId;
      }

      id = R.id.tvContentSecond;
      TextView tvContentSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSecond == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The root is cast to ConstraintLayout,
      // so a layout with another root type throws ClassCastException here.
      return new BottomSheetFragmentBonusInfoDetailsBinding((ConstraintLayout) rootView, btnAccept,
          icClose, tvContentAdditional, tvContentFirst, tvContentMain, tvContentSecond, tvTitle);
    }
    // For example, if btnAccept and icClose are found but tvContentAdditional is not, id still
    // holds R.id.tvContentAdditional and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
