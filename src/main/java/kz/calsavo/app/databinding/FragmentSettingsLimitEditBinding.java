/*
 * Holds typed references to the fragment_settings_limit_edit layout: a save button, an image view,
 * a text field, an input layout, a nested constraint layout, four text views and a toolbar. bind
 * looks up all ten ids in the order the fields are declared and stops at the first gap, throwing
 * with that id's resource name. The two inflate overloads only create the view tree and hand it to
 * bind. The fields are final and public, so callers read them directly and cannot replace them.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentSettingsLimitEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveChanges;

  @NonNull
  public final ImageView clearAmount;

  @NonNull
  public final TextInputEditText editLimit;

  @NonNull
  public final TextInputLayout editLimitInput;

  /**
   * A ConstraintLayout inside the tree, distinct from the private root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout editLimitLayout;

  @NonNull
  public final TextView limitName;

  @NonNull
  public final TextView textCurrentLimit;

  @NonNull
  public final TextView textMaxLimit;

  @NonNull
  public final TextView textUsedLimit;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentSettingsLimitEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSaveChanges, @NonNull ImageView clearAmount,
      @NonNull TextInputEditText editLimit, @NonNull TextInputLayout editLimitInput,
      @NonNull ConstraintLayout editLimitLayout, @NonNull TextView limitName,
      @NonNull TextView textCurrentLimit, @NonNull TextView textMaxLimit,
      @NonNull TextView textUsedLimit, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.btnSaveChanges = btnSaveChanges;
    this.clearAmount = clearAmount;
    this.editLimit = editLimit;
    this.editLimitInput = editLimitInput;
    this.editLimitLayout = editLimitLayout;
    this.limitName = limitName;
    this.textCurrentLimit = textCurrentLimit;
    this.textMaxLimit = textMaxLimit;
    this.textUsedLimit = textUsedLimit;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLimitEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLimitEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since attaching is done here by addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_settings_limit_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLimitEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is reassigned
    // before each lookup so that this path can report which lookup failed.
    missingId: {
      id = R.id.btnSaveChanges;
      Button btnSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveChanges == null) {
        break missingId;
      }

      id = R.id.clearAmount;
      ImageView clearAmount = ViewBindings.findChildViewById(rootView, id);
      if (clearAmount == null) {
        break missingId;
      }

      id = R.id.editLimit;
      TextInputEditText editLimit = ViewBindings.findChildViewById(rootView, id);
      if (editLimit == null) {
        break missingId;
      }

      id = R.id.editLimitInput;
      TextInputLayout editLimitInput = ViewBindings.findChildViewById(rootView, id);
      if (editLimitInput == null) {
        break missingId;
      }

      id = R.id.editLimitLayout;
      // Looked up by id like the rest, so it must be a descendant of the root rather than the root
      // itself.
      ConstraintLayout editLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLimitLayout == null) {
        break missingId;
      }

      id = R.id.limitName;
      TextView limitName = ViewBindings.findChildViewById(rootView, id);
      if (limitName == null) {
        break missingId;
      }

      id = R.id.textCurrentLimit;
      TextView textCurrentLimit = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentLimit == null) {
        break missingId;
      }

      id = R.id.textMaxLimit;
      TextView textMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (textMaxLimit == null) {
        break missingId;
      }

      id = R.id.textUsedLimit;
      TextView textUsedLimit = ViewBindings.findChildViewById(rootView, id);
      if (textUsedLimit == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root is cast last, so a root that
      // is not a ConstraintLayout fails here with a cast error.
      return new FragmentSettingsLimitEditBinding((ConstraintLayout) rootView, btnSaveChanges,
          clearAmount, editLimit, editLimitInput, editLimitLayout, limitName, textCurrentLimit,
          textMaxLimit, textUsedLimit, toolbarLayout);
    }
    // Runs only after a break. For example, if the first nine views exist but toolbarLayout does
    // not, id is R.id.toolbarLayout, and getResourceName turns it into the package-qualified
    // id/toolbarLayout name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
