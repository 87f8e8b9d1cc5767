/*
 * Binds the notes layout, a LinearLayout root holding one EditText for transfer notes. inflate
 * creates the view tree, adds it to parent only when asked, and calls bind. bind throws a
 * NullPointerException naming textTransferNotes if the layout lacks that view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Callers read and write the text on this view directly; the binding has no text field of its
   * own.
   */
  @NonNull
  public final EditText textTransferNotes;

  private LayoutNotesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText textTransferNotes) {
    this.rootView = rootView;
    this.textTransferNotes = textTransferNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that one path serves both attach modes; addView then does the
    // attaching.
    View root = inflater.inflate(R.layout.layout_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textTransferNotes;
      EditText textTransferNotes = ViewBindings.findChildViewById(rootView, id);
      if (textTransferNotes == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new LayoutNotesBinding((LinearLayout) rootView, textTransferNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
