/*
 * Binds the rename product layout: a ConstraintLayout root holding a toolbar, a name field, two
 * text views and a rename button. inflate inflates R.layout.fragment_rename_product without
 * attaching it, optionally adds it to a parent with addView, and hands the root to bind. bind
 * resolves all six children by id and builds the binding only if every one exists. Otherwise it
 * throws a NullPointerException whose message carries the first missing id's resource name.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

/**
 * View binding for the rename product fragment layout.
 */
public final class FragmentRenameProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The editable field and its surrounding TextInputLayout are looked up separately by their own
   * ids, name and nameInput, so the layout must give each of them an id.
   */
  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameInput;

  @NonNull
  public final Button rename;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNameSize;

  private FragmentRenameProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameInput, @NonNull Button rename,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView tvHint,
      @NonNull TextView tvNameSize) {
    this.rootView = rootView;
    this.name = name;
    this.nameInput = nameInput;
    this.rename = rename;
    this.toolbarLayout = toolbarLayout;
    this.tvHint = tvHint;
    this.tvNameSize = tvNameSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenameProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenameProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rename_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenameProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, while id
    // still holds the id that was being searched.
    missingId: {
      // Lookups go name, nameInput, rename, toolbarLayout, tvHint, tvNameSize. If tvHint is
      // missing, the break happens at R.id.tvHint, so that is the id reported, and tvNameSize is
      // never searched.
      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.rename;
      Button rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvNameSize;
      TextView tvNameSize = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSize == null) {
        break missingId;
      }

      // Reached only when all six lookups return views; rootView must also be a ConstraintLayout,
      // or the cast throws a ClassCastException.
      return new FragmentRenameProductBinding((ConstraintLayout) rootView, name, nameInput, rename,
          toolbarLayout, tvHint, tvNameSize);
    }
    // Converts the int id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
