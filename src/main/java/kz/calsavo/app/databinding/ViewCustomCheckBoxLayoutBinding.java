package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * The binding class generated from {@link kz.calsavo.app.R.layout#view_custom_check_box_layout}.
 */
public final class ViewCustomCheckBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The check box statement.
   */
  @NonNull
  public final AppCompatCheckBox checkBoxStatement;

  /**
   * The statement container; the same view as the root.
   */
  @NonNull
  public final LinearLayout statementContainer;

  /**
   * The text statement.
   */
  @NonNull
  public final TextView textStatement;

  private ViewCustomCheckBoxLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBoxStatement, @NonNull LinearLayout statementContainer,
      @NonNull TextView textStatement) {
    this.rootView = rootView;
    this.checkBoxStatement = checkBoxStatement;
    this.statementContainer = statementContainer;
    this.textStatement = textStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater}.
   */
  @NonNull
  public static ViewCustomCheckBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater} and optionally
   * attach it to its parent
   * {@link android.view.ViewGroup}.
   */
  @NonNull
  public static ViewCustomCheckBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params still come from parent. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_custom_check_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ViewCustomCheckBoxLayoutBinding.bind(root);
  }

  /**
   * Bind an existing view hierarchy to a new instance of this layout.
   * <p>
   * If the root of the provided {@code rootView} hierarchy is not a supported type
   * for this binding, a runtime exception is thrown.
   *
   * @param rootView the root view of an existing view hierarchy to bind to
   * @return a new instance of this binding
   */
  @NonNull
  public static ViewCustomCheckBoxLayoutBinding bind(@NonNull View rootView) {
    // id tracks the last lookup, so the message below names the missing child. Only
    // check_box_statement and text_statement can be reported.
    int id;
    missingId: {
      id = R.id.check_box_statement;
      AppCompatCheckBox checkBoxStatement = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxStatement == null) {
        break missingId;
      }

      // statementContainer is the root itself, taken by a cast rather than a lookup, because
      // findChildViewById searches only below the root. It has no missing-ID path: a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout statementContainer = (LinearLayout) rootView;

      id = R.id.text_statement;
      TextView textStatement = ViewBindings.findChildViewById(rootView, id);
      if (textStatement == null) {
        break missingId;
      }

      // The root field and statementContainer are the same object, so changes made through either
      // affect the other.
      return new ViewCustomCheckBoxLayoutBinding((LinearLayout) rootView, checkBoxStatement,
          statementContainer, textStatement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
