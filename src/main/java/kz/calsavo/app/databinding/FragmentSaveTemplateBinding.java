/*
 * Gives a screen typed, non-null access to eight views of the fragment_save_template layout, held
 * beside its ConstraintLayout root. Callers can call inflate, which builds the view tree and hands
 * its root to bind. They can also call bind on a tree they already have. bind finds each view by
 * id and calls the private constructor only when all eight are present. Otherwise it throws a
 * NullPointerException that names the missing resource, so no instance has a null field.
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

public final class FragmentSaveTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ava;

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
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView valueTemplate;

  private FragmentSaveTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ava,
      @NonNull TextInputEditText nameEditText, @NonNull TextView nameTemplate,
      @NonNull ImageView paymentSystem, @NonNull Button save,
      @NonNull ConstraintLayout templateInfo, @NonNull MaterialToolbar toolbar,
      @NonNull TextView valueTemplate) {
    this.rootView = rootView;
    this.ava = ava;
    this.nameEditText = nameEditText;
    this.nameTemplate = nameTemplate;
    this.paymentSystem = paymentSystem;
    this.save = save;
    this.templateInfo = templateInfo;
    this.toolbar = toolbar;
    this.valueTemplate = valueTemplate;
  }

  /**
   * Returns the root as its concrete ConstraintLayout type instead of View, so callers can use
   * layout methods on it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // a non-null parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_save_template, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the alphabetical order of the ids. When several views are missing, the error
   * names the first of them in that order.
   */
  @NonNull
  public static FragmentSaveTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.valueTemplate;
      TextView valueTemplate = ViewBindings.findChildViewById(rootView, id);
      if (valueTemplate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is any other type, even after every
      // lookup has passed.
      return new FragmentSaveTemplateBinding((ConstraintLayout) rootView, ava, nameEditText,
          nameTemplate, paymentSystem, save, templateInfo, toolbar, valueTemplate);
    }
    // Example: ava through paymentSystem are found but save is absent. Then id still holds
    // R.id.save, the message names the save resource, and the three later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
