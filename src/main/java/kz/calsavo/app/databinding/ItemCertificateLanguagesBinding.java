/*
 * Binds the item_certificate_languages layout: a ConstraintLayout root with two divider views, two
 * text views and three check boxes, each found by id. Callers get an instance from an inflate
 * overload, which inflates the layout and hands its root to bind, or by passing a root they
 * already have to bind. bind looks the views up one at a time in a fixed order. It either returns
 * a binding in which every public field is non-null or throws on the first id it cannot find, so a
 * binding never holds only some of the views.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout item_certificate_languages.xml.
 *
 * <p>It implements the {@link ViewBinding} interface, and can be bound to a view hierarchy using {@link #bind}
 * or {@link #inflate} methods.
 */
public final class ItemCertificateLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final CheckBox englishLanguage;

  @NonNull
  public final CheckBox kazakhLanguage;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView multipleLanguageText;

  @NonNull
  public final CheckBox russianLanguage;

  /**
   * Private so that instances come only from bind, which has already checked every view against
   * null before calling it.
   */
  private ItemCertificateLanguagesBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View divider2, @NonNull CheckBox englishLanguage, @NonNull CheckBox kazakhLanguage,
      @NonNull TextView languageText, @NonNull TextView multipleLanguageText,
      @NonNull CheckBox russianLanguage) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.englishLanguage = englishLanguage;
    this.kazakhLanguage = kazakhLanguage;
    this.languageText = languageText;
    this.multipleLanguageText = multipleLanguageText;
    this.russianLanguage = russianLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertificateLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout params are not resolved
    // against a container and the caller must add getRoot() to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertificateLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false makes the
    // call return the inflated root instead of parent; attaching is then done by hand. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_certificate_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertificateLanguagesBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Each step stores its id before searching, so after a break id names exactly the view that
    // was absent. For example, if divider and divider2 are found but english_language is not, id
    // is R.id.english_language and the message names that entry even if later views are also
    // missing.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.english_language;
      CheckBox englishLanguage = ViewBindings.findChildViewById(rootView, id);
      if (englishLanguage == null) {
        break missingId;
      }

      id = R.id.kazakh_language;
      CheckBox kazakhLanguage = ViewBindings.findChildViewById(rootView, id);
      if (kazakhLanguage == null) {
        break missingId;
      }

      id = R.id.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.multipleLanguageText;
      TextView multipleLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (multipleLanguageText == null) {
        break missingId;
      }

      id = R.id.russian_language;
      CheckBox russianLanguage = ViewBindings.findChildViewById(rootView, id);
      if (russianLanguage == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException here.
      return new ItemCertificateLanguagesBinding((ConstraintLayout) rootView, divider, divider2,
          englishLanguage, kazakhLanguage, languageText, multipleLanguageText, russianLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
