/*
 * Binds the views of the fragment_close_card_confirm layout to typed fields: a checkbox, a confirm
 * button, a RecyclerView, a statement container with its text, and the toolbar. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child under the root and
 * throws on the first one absent. If all are present, it calls the private constructor, so each
 * public field is non-null. The instance holds only these references.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentCloseCardConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxStatement;

  @NonNull
  public final Button confirmButton;

  /**
   * Not a separate view: bind fills this field with the root itself, cast to ConstraintLayout, so
   * container and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout statementContainer;

  @NonNull
  public final TextView textStatement;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCloseCardConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBoxStatement, @NonNull Button confirmButton,
      @NonNull ConstraintLayout container, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout statementContainer, @NonNull TextView textStatement,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.checkBoxStatement = checkBoxStatement;
    this.confirmButton = confirmButton;
    this.container = container;
    this.recyclerView = recyclerView;
    this.statementContainer = statementContainer;
    this.textStatement = textStatement;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attachToRoot false. When
    // attachToParent is true, the root is then added by addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_close_card_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseCardConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // The checks run checkBoxStatement first and toolbar last. The exception always names the
      // first id in this sequence that is not found under rootView.
      id = R.id.check_box_statement;
      AppCompatCheckBox checkBoxStatement = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxStatement == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This cast sits between two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after check_box_statement and confirm_button have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statement_container;
      LinearLayout statementContainer = ViewBindings.findChildViewById(rootView, id);
      if (statementContainer == null) {
        break missingId;
      }

      id = R.id.text_statement;
      TextView textStatement = ViewBindings.findChildViewById(rootView, id);
      if (textStatement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. It is the same object as container.
      return new FragmentCloseCardConfirmBinding((ConstraintLayout) rootView, checkBoxStatement,
          confirmButton, container, recyclerView, statementContainer, textStatement, toolbar);
    }
    // For example, if only text_statement is missing, the first four lookups succeed and id holds
    // text_statement when the break leaves the block, so that resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
