/*
 * Wraps the content_repayment_editor layout, whose root is a ConstraintLayout, and exposes the
 * amount editor, two text views and the root itself. Both inflate overloads create the views
 * detached and then pass the new root to bind. bind looks up each child and fails with the id of
 * the first one missing. The amount editor is exposed as its own nested binding, built from the
 * found child view, rather than as a plain view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ContentRepaymentEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomHugeTextInputLayoutBinding clAmountEditor;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvHint;

  private ContentRepaymentEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomHugeTextInputLayoutBinding clAmountEditor, @NonNull ConstraintLayout clRoot,
      @NonNull TextView tvAmount, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.clAmountEditor = clAmountEditor;
    this.clRoot = clRoot;
    this.tvAmount = tvAmount;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRepaymentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRepaymentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout parameters; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.content_repayment_editor, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRepaymentEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clAmountEditor;
      View clAmountEditor = ViewBindings.findChildViewById(rootView, id);
      if (clAmountEditor == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing view.
      CustomHugeTextInputLayoutBinding binding_clAmountEditor = CustomHugeTextInputLayoutBinding.bind(clAmountEditor);

      // No lookup is made here: the root itself is clRoot. rootView must be a ConstraintLayout or
      // this cast throws ClassCastException, and getRoot and clRoot return the same object.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ContentRepaymentEditorBinding((ConstraintLayout) rootView,
          binding_clAmountEditor, clRoot, tvAmount, tvHint);
    }
    // For example, if tvHint is absent, id still holds R.id.tvHint and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
