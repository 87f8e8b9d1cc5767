/*
 * Binds the fragment_close_account_result layout: three Buttons, an ImageView and two TextViews
 * under a ConstraintLayout root. inflate creates the view tree and passes it to bind, which
 * resolves the six children by ID in a fixed order. A binding is returned only when all six are
 * found; the first missing ID stops the search and is named in a NullPointerException.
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

public final class FragmentCloseAccountResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as Button, so the view found under R.id.cardBranches must be a Button or subclass; the
   * cast on assignment in bind enforces this.
   */
  @NonNull
  public final Button cardBranches;

  @NonNull
  public final Button cardTransfer;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private FragmentCloseAccountResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button cardBranches, @NonNull Button cardTransfer,
      @NonNull ImageView imgIcon, @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cardBranches = cardBranches;
    this.cardTransfer = cardTransfer;
    this.imgIcon = imgIcon;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseAccountResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseAccountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout, not parent; attaching, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.fragment_close_account_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseAccountResultBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, which lets the shared failure path report
    // exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardBranches;
      Button cardBranches = ViewBindings.findChildViewById(rootView, id);
      if (cardBranches == null) {
        break missingId;
      }

      id = R.id.cardTransfer;
      Button cardTransfer = ViewBindings.findChildViewById(rootView, id);
      if (cardTransfer == null) {
        break missingId;
      }

      // For example, if the three buttons are found but imgIcon is not, id stays R.id.imgIcon and
      // txtDescription and txtTitle are never looked up.
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentCloseAccountResultBinding((ConstraintLayout) rootView, btnConfirm,
          cardBranches, cardTransfer, imgIcon, txtDescription, txtTitle);
    }
    // getResourceName converts the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
