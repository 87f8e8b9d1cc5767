/*
 * Binds a receipt layout, a ConstraintLayout root holding a PDFView from the pdfviewer library, a
 * share Button and a MaterialToolbar, exposing each as a final field. Both inflate overloads end
 * in bind, which finds the three children by id in a fixed order and builds the object only if all
 * three are present. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentReceiptAltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Button shareReceipt;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentReceiptAltyBinding(@NonNull ConstraintLayout rootView, @NonNull PDFView pdfView,
      @NonNull Button shareReceipt, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.shareReceipt = shareReceipt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptAltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptAltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_receipt_alty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptAltyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Order is pdfView, shareReceipt, toolbar; e.g. if only the toolbar is missing, both earlier
    // lookups succeed and the message names R.id.toolbar.
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.shareReceipt;
      Button shareReceipt = ViewBindings.findChildViewById(rootView, id);
      if (shareReceipt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentReceiptAltyBinding((ConstraintLayout) rootView, pdfView, shareReceipt,
          toolbar);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
