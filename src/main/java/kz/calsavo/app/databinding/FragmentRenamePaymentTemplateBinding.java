/*
 * Binds the rename payment template layout, holding its ConstraintLayout root, a save button, an
 * InputLayoutView for the new name and a toolbar. The inflate overloads inflate
 * R.layout.fragment_rename_payment_template and delegate to bind, which requires all three
 * children and throws a NullPointerException naming the first id it cannot find.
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

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InputLayoutView;

public final class FragmentRenamePaymentTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final InputLayoutView newTemplateName;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentRenamePaymentTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSave, @NonNull InputLayoutView newTemplateName,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.newTemplateName = newTemplateName;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenamePaymentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenamePaymentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching is then done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rename_payment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenamePaymentTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order buttonSave, new_template_name, toolbarLayout. If only the toolbar
    // is absent, id holds R.id.toolbarLayout when the block breaks.
    missingId: {
      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.new_template_name;
      // The found view is returned as the app's own InputLayoutView type, so the view under this
      // id must be of that type.
      InputLayoutView newTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (newTemplateName == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentRenamePaymentTemplateBinding((ConstraintLayout) rootView, buttonSave,
          newTemplateName, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
