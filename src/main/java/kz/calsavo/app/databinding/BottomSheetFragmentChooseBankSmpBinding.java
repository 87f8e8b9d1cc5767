/*
 * Wraps the bottom_sheet_fragment_choose_bank_smp layout, exposing its close icon, RecyclerView
 * and label text view as typed final fields beside the ConstraintLayout root. Each inflate
 * overload inflates that layout and delegates to bind. bind returns a binding only if all three
 * children are found.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class BottomSheetFragmentChooseBankSmpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconCloseBankChoose;

  @NonNull
  public final RecyclerView recyclerViewChooseBank;

  @NonNull
  public final TextView textChooseBank;

  private BottomSheetFragmentChooseBankSmpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconCloseBankChoose, @NonNull RecyclerView recyclerViewChooseBank,
      @NonNull TextView textChooseBank) {
    this.rootView = rootView;
    this.iconCloseBankChoose = iconCloseBankChoose;
    this.recyclerViewChooseBank = recyclerViewChooseBank;
    this.textChooseBank = textChooseBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentChooseBankSmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentChooseBankSmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the root is added to parent
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_choose_bank_smp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentChooseBankSmpBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    // id is overwritten before each lookup, so at any break it names the view just looked for.
    missingId: {
      id = R.id.iconCloseBankChoose;
      ImageView iconCloseBankChoose = ViewBindings.findChildViewById(rootView, id);
      if (iconCloseBankChoose == null) {
        break missingId;
      }

      id = R.id.recyclerViewChooseBank;
      RecyclerView recyclerViewChooseBank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChooseBank == null) {
        break missingId;
      }

      id = R.id.textChooseBank;
      TextView textChooseBank = ViewBindings.findChildViewById(rootView, id);
      if (textChooseBank == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new BottomSheetFragmentChooseBankSmpBinding((ConstraintLayout) rootView,
          iconCloseBankChoose, recyclerViewChooseBank, textChooseBank);
    }
    // With iconCloseBankChoose present but recyclerViewChooseBank absent, the block stops at the
    // second lookup and the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
