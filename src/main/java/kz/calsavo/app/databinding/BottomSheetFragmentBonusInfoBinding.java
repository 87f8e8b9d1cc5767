/*
 * Binds the bottom_sheet_fragment_bonus_info layout, a ConstraintLayout root with two buttons and
 * a close image. Both inflate overloads end in bind. bind fetches btnAccept, btnMore and icClose
 * in that order and fails fast on the first one absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class BottomSheetFragmentBonusInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final ImageView icClose;

  private BottomSheetFragmentBonusInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnMore, @NonNull ImageView icClose) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnMore = btnMore;
    this.icClose = icClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentBonusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentBonusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView rather than by the inflater, so the root
    // is added at most once. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_bonus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentBonusInfoBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnAccept;
      // The lookup is by ID under rootView, and the variable's declared type fixes the view type.
      // A view with this ID that is not a Button makes the assignment throw ClassCastException.
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnMore;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      return new BottomSheetFragmentBonusInfoBinding((ConstraintLayout) rootView, btnAccept, btnMore,
          icClose);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a layout lacking
    // btnMore yields a message ending in id/btnMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
