/*
 * Wraps the activity_change_language layout in typed references: a toolbar, a label, three radio
 * buttons named english, kazakh and russian, a radio group and a change button. inflate builds the
 * tree and passes its root to bind. bind looks up each view beneath that root in a fixed order and
 * stops at the first one missing. On success every field is non-null, and container and the
 * private rootView are the same root ConstraintLayout.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class ActivityChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button change;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RadioButton english;

  @NonNull
  public final RadioButton kazakh;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton russian;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private ActivityChangeLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull Button change,
      @NonNull ConstraintLayout container, @NonNull RadioButton english,
      @NonNull RadioButton kazakh, @NonNull TextView languageLabel,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton russian,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.change = change;
    this.container = container;
    this.english = english;
    this.kazakh = kazakh;
    this.languageLabel = languageLabel;
    this.radioGroup = radioGroup;
    this.russian = russian;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout parameters from parent but returns the layout's own root, because
    // the third argument is false. addView attaches it only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names only the
      // first one. For example, change is reported before any radio button.
      id = R.id.change;
      Button change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      // container is rootView itself rather than a child lookup, so it can never be the missing
      // view. The cast throws ClassCastException if the root is another type.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.language_label;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.russian;
      RadioButton russian = ViewBindings.findChildViewById(rootView, id);
      if (russian == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new ActivityChangeLanguageBinding((ConstraintLayout) rootView, change, container,
          english, kazakh, languageLabel, radioGroup, russian, toolbarLayout);
    }
    // getResourceName turns the integer id left by the failed lookup into its package-qualified
    // name. For example, if every view up to radioGroup is found but russian is not, id is
    // R.id.russian and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
