/*
 * Binds the busy-manager layout, a ConstraintLayout root with a bottom dialog header, cancel and
 * support buttons, and a content text. The one-argument inflate delegates with a null parent and
 * no attaching. The three-argument inflate builds the view tree and passes it to bind, which
 * checks the four children in declaration order and fails on the first missing one.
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
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class LayoutManagerBusyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button support;

  @NonNull
  public final TextView tvContent;

  private LayoutManagerBusyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull Button cancel, @NonNull Button support,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.cancel = cancel;
    this.support = support;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManagerBusyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManagerBusyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. When a parent is present it only shapes the
    // layout parameters, until addView below attaches the view.
    View root = inflater.inflate(R.layout.layout_manager_busy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManagerBusyBinding bind(@NonNull View rootView) {
    int id;
    // The first null result breaks out with id still naming that view. If the header is missing,
    // only the header is reported, even when the buttons are also absent.
    missingId: {
      id = R.id.bottom_header;
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutManagerBusyBinding((ConstraintLayout) rootView, bottomHeader, cancel,
          support, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
