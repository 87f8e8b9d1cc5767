/*
 * Binds the dialog_transfer_succeed layout. bind resolves twelve children of the ConstraintLayout
 * root: five buttons, a RecyclerView, three text views, a Space, a LinearLayout and an inner
 * ConstraintLayout, and stores them in final fields. Both inflate overloads inflate the layout and
 * hand its root to bind. bind throws a NullPointerException naming the first required ID it cannot
 * find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogTransferSucceedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnGoToHome;

  @NonNull
  public final Button historyBtn;

  /**
   * layoutDialog is a ConstraintLayout found below the root by its own ID. It is a separate view
   * from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final Button receiptBtn;

  /**
   * recyclerView is only located by bind; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * spacebar is a Space view, yet bind still fails if its ID is missing. Removing it from the
   * layout breaks binding.
   */
  @NonNull
  public final Space spacebar;

  @NonNull
  public final Button templateBtn;

  /**
   * tvCardValue is searched from the root, not from inside tvCardLayout, so bind does not require
   * it to sit within that LinearLayout.
   */
  @NonNull
  public final LinearLayout tvCardLayout;

  @NonNull
  public final TextView tvCardValue;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogTransferSucceedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnGoToHome, @NonNull Button historyBtn,
      @NonNull ConstraintLayout layoutDialog, @NonNull Button receiptBtn,
      @NonNull RecyclerView recyclerView, @NonNull Space spacebar, @NonNull Button templateBtn,
      @NonNull LinearLayout tvCardLayout, @NonNull TextView tvCardValue,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGoToHome = btnGoToHome;
    this.historyBtn = historyBtn;
    this.layoutDialog = layoutDialog;
    this.receiptBtn = receiptBtn;
    this.recyclerView = recyclerView;
    this.spacebar = spacebar;
    this.templateBtn = templateBtn;
    this.tvCardLayout = tvCardLayout;
    this.tvCardValue = tvCardValue;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so this path never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root itself, which bind needs. The
    // optional addView attaches it afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_transfer_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferSucceedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the first missing view's ID behind.
    // Example: with recyclerView absent, the five lookups before it succeed and the exception
    // names recyclerView; spacebar through tvTitle are never searched.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGoToHome;
      Button btnGoToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToHome == null) {
        break missingId;
      }

      id = R.id.historyBtn;
      Button historyBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyBtn == null) {
        break missingId;
      }

      id = R.id.layoutDialog;
      ConstraintLayout layoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialog == null) {
        break missingId;
      }

      id = R.id.receiptBtn;
      Button receiptBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiptBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spacebar;
      Space spacebar = ViewBindings.findChildViewById(rootView, id);
      if (spacebar == null) {
        break missingId;
      }

      id = R.id.templateBtn;
      Button templateBtn = ViewBindings.findChildViewById(rootView, id);
      if (templateBtn == null) {
        break missingId;
      }

      id = R.id.tvCardLayout;
      LinearLayout tvCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLayout == null) {
        break missingId;
      }

      id = R.id.tvCardValue;
      TextView tvCardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardValue == null) {
        break missingId;
      }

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

      // Reached only after all twelve lookups succeed. The cast requires rootView itself to be a
      // ConstraintLayout.
      return new DialogTransferSucceedBinding((ConstraintLayout) rootView, btnBack, btnGoToHome,
          historyBtn, layoutDialog, receiptBtn, recyclerView, spacebar, templateBtn, tvCardLayout,
          tvCardValue, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
