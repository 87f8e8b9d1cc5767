/*
 * Binds the save-template layout. inflate creates the views from the layout resource and passes
 * the root to bind. bind resolves eight required children by id and wraps them, together with the
 * root, in a binding object. Lookup stops at the first absent id and reports it in a
 * NullPointerException, so a caller never receives a partly filled binding. findChildViewById
 * calls findViewById on each child of the root, so a required view may sit at any depth below the
 * root.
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

import kz.calsavo.app.R;

/**
 * The root and templateInfo are both ConstraintLayouts but are separate fields; getRoot returns
 * the root, never templateInfo.
 */
public final class LegacyFragmentSaveTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ava;

  /**
   * bind assigns the found view to a TextInputEditText variable. A view with this id of another
   * type makes that assignment throw ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextView nameTemplate;

  @NonNull
  public final ImageView paymentSystem;

  @NonNull
  public final Button save;

  @NonNull
  public final ConstraintLayout templateInfo;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView valueTemplate;

  private LegacyFragmentSaveTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ava, @NonNull TextInputEditText nameEditText,
      @NonNull TextView nameTemplate, @NonNull ImageView paymentSystem, @NonNull Button save,
      @NonNull ConstraintLayout templateInfo, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView valueTemplate) {
    this.rootView = rootView;
    this.ava = ava;
    this.nameEditText = nameEditText;
    this.nameTemplate = nameTemplate;
    this.paymentSystem = paymentSystem;
    this.save = save;
    this.templateInfo = templateInfo;
    this.toolbarLayout = toolbarLayout;
    this.valueTemplate = valueTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyFragmentSaveTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent LayoutParams. Use the
    // three-argument form when those attributes must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyFragmentSaveTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's top view and
    // bind searches the right hierarchy.
    View root = inflater.inflate(R.layout.legacy_fragment_save_template, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyFragmentSaveTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so the throw below reports whichever view failed. For example,
    // if both paymentSystem and save are missing, paymentSystem is reported because it is checked
    // first.
    missingId: {
      id = R.id.ava;
      ImageView ava = ViewBindings.findChildViewById(rootView, id);
      if (ava == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameTemplate;
      TextView nameTemplate = ViewBindings.findChildViewById(rootView, id);
      if (nameTemplate == null) {
        break missingId;
      }

      id = R.id.paymentSystem;
      ImageView paymentSystem = ViewBindings.findChildViewById(rootView, id);
      if (paymentSystem == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.templateInfo;
      ConstraintLayout templateInfo = ViewBindings.findChildViewById(rootView, id);
      if (templateInfo == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.valueTemplate;
      TextView valueTemplate = ViewBindings.findChildViewById(rootView, id);
      if (valueTemplate == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only way to create an instance, and bind
      // reaches this line only after all eight lookups returned non-null.
      return new LegacyFragmentSaveTemplateBinding((ConstraintLayout) rootView, ava, nameEditText,
          nameTemplate, paymentSystem, save, templateInfo, toolbarLayout, valueTemplate);
    }
    // The resource name of the failing id is appended to a fixed prefix to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
