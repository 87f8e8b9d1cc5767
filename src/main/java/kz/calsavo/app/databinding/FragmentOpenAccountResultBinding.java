/*
 * Binds the fragment_open_account_result layout, whose ConstraintLayout root is stored both as the
 * private root and as the public layoutDialog field. bind finds four children by id: two Buttons
 * and two TextViews. The first missing one causes a NullPointerException naming it; otherwise the
 * private constructor receives all of them. Both inflate methods end in bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentOpenAccountResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnTopUpAccount;

  /**
   * Refers to the same object that getRoot returns, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentOpenAccountResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnTopUpAccount,
      @NonNull ConstraintLayout layoutDialog, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTopUpAccount = btnTopUpAccount;
    this.layoutDialog = layoutDialog;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenAccountResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenAccountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so this call returns the layout root. Attaching, when
    // requested, uses addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_open_account_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenAccountResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is btnBack, btnTopUpAccount, tvSubTitle, tvTitle. The root needs no lookup,
      // so it can never be the id named in the exception.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTopUpAccount;
      Button btnTopUpAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUpAccount == null) {
        break missingId;
      }

      // The dialog layout is the root view itself.
      ConstraintLayout layoutDialog = (ConstraintLayout) rootView;

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentOpenAccountResultBinding((ConstraintLayout) rootView, btnBack,
          btnTopUpAccount, layoutDialog, tvSubTitle, tvTitle);
    }
    // After a break, id holds one of the four child ids, for instance R.id.tvTitle when only the
    // title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
