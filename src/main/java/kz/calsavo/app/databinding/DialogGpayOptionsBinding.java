/*
 * Holds typed references to the views of the dialog_gpay_options layout: two action containers, a
 * drag handle, a further container, and title and description texts. Both inflate overloads build
 * the tree and pass its root to bind. bind looks up all six required children by ID in field order
 * and throws a NullPointerException naming the first one it cannot find. Otherwise it returns the
 * holder, whose root must be a ConstraintLayout.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogGpayOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDefaultCard;

  @NonNull
  public final LinearLayout btnDelete;

  /**
   * Typed as plain View, so any widget with this ID passes the lookup.
   */
  @NonNull
  public final View dragView;

  /**
   * Despite the img prefix it is typed LinearLayout. A different widget under this ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout imgNfcGPay;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogGpayOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDefaultCard, @NonNull LinearLayout btnDelete,
      @NonNull View dragView, @NonNull LinearLayout imgNfcGPay, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDefaultCard = btnDefaultCard;
    this.btnDelete = btnDelete;
    this.dragView = dragView;
    this.imgNfcGPay = imgNfcGPay;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpayOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() into its dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpayOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-based LayoutParams without adding the
    // view. The explicit addView below does that only on request.
    View root = inflater.inflate(R.layout.dialog_gpay_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpayOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set, so the message below names exactly that
    // view.
    missingId: {
      id = R.id.btnDefaultCard;
      LinearLayout btnDefaultCard = ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultCard == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.dragView;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.imgNfcGPay;
      LinearLayout imgNfcGPay = ViewBindings.findChildViewById(rootView, id);
      if (imgNfcGPay == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a wrongly typed root throws
      // ClassCastException only once every child was found.
      return new DialogGpayOptionsBinding((ConstraintLayout) rootView, btnDefaultCard, btnDelete,
          dragView, imgNfcGPay, tvDescription, tvTitle);
    }
    // For example, if btnDelete is absent while btnDefaultCard exists, the message ends in
    // id/btnDelete, because checks stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
