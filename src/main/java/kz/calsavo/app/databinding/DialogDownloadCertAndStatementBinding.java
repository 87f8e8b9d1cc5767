/*
 * Holds typed references to the views of the dialog_download_cert_and_statement layout: a header
 * view from the app's own view package and two option containers. The inflate overloads build the
 * tree and pass its root to bind. bind resolves the three required children by ID and either
 * returns the holder or throws a NullPointerException naming the first missing ID. The root must
 * be a ConstraintLayout.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class DialogDownloadCertAndStatementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomDialogHeader bottomHeader;

  /**
   * Typed as LinearLayout, so callers get container methods, not Button methods, on this view.
   */
  @NonNull
  public final LinearLayout btnWithStatement;

  @NonNull
  public final LinearLayout btnWithoutStatement;

  private DialogDownloadCertAndStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull LinearLayout btnWithStatement,
      @NonNull LinearLayout btnWithoutStatement) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.btnWithStatement = btnWithStatement;
    this.btnWithoutStatement = btnWithoutStatement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadCertAndStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadCertAndStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching happens on the next step only when requested,
    // so bind always sees this layout's own root.
    View root = inflater.inflate(R.layout.dialog_download_cert_and_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadCertAndStatementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block funnels every failed lookup to one error path below.
    missingId: {
      id = R.id.bottom_header;
      // The result is assigned to BottomDialogHeader, so the view with this ID must be that class
      // or a subclass, or ClassCastException is thrown here.
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.btn_with_statement;
      LinearLayout btnWithStatement = ViewBindings.findChildViewById(rootView, id);
      if (btnWithStatement == null) {
        break missingId;
      }

      id = R.id.btn_without_statement;
      LinearLayout btnWithoutStatement = ViewBindings.findChildViewById(rootView, id);
      if (btnWithoutStatement == null) {
        break missingId;
      }

      // Cast last, after all three children are found. A root of another type throws
      // ClassCastException.
      return new DialogDownloadCertAndStatementBinding((ConstraintLayout) rootView, bottomHeader,
          btnWithStatement, btnWithoutStatement);
    }
    // getResourceName maps the numeric ID to its name, such as one ending in
    // id/btn_with_statement, so the exception points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
