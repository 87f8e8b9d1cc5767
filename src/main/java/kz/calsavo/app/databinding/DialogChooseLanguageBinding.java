/*
 * Holds typed references to the views of the dialog_choose_language layout: a radio group, the
 * radio buttons that share the tree with it, text labels and a confirm action. The inflate
 * overloads build the tree and delegate to bind. bind checks each ID in field order and throws a
 * NullPointerException on the first one missing, otherwise returning the holder. The root must be
 * a ConstraintLayout.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bnPositive;

  /**
   * Each radio button is found from the root, not from inside radioGroup, so it matches by ID
   * wherever it sits in the tree.
   */
  @NonNull
  public final RadioButton english;

  @NonNull
  public final RadioButton kazakh;

  /**
   * Only the group itself is held. Reading or changing the checked button is left to code using
   * this binding.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton russian;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogChooseLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bnPositive, @NonNull RadioButton english, @NonNull RadioButton kazakh,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton russian, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bnPositive = bnPositive;
    this.english = english;
    this.kazakh = kazakh;
    this.radioGroup = radioGroup;
    this.russian = russian;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so no LayoutParams come from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run alphabetically by field name, not in layout order, which decides which ID is
    // reported when several are absent.
    missingId: {
      id = R.id.bnPositive;
      TextView bnPositive = ViewBindings.findChildViewById(rootView, id);
      if (bnPositive == null) {
        break missingId;
      }

      id = R.id.english;
      RadioButton english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.kazakh;
      RadioButton kazakh = ViewBindings.findChildViewById(rootView, id);
      if (kazakh == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // The result is assigned to RadioGroup, so a different widget type under this ID throws
      // ClassCastException here instead of returning null.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.russian;
      RadioButton russian = ViewBindings.findChildViewById(rootView, id);
      if (russian == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast is last, so a wrongly typed root fails only after all seven children were
      // found.
      return new DialogChooseLanguageBinding((ConstraintLayout) rootView, bnPositive, english,
          kazakh, radioGroup, russian, subtitle, title);
    }
    // Turns the numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
