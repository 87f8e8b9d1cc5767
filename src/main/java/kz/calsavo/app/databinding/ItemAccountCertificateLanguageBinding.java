/*
 * Binds the certificate language item, a LinearLayout root holding three CheckBoxes, each with its
 * own FrameLayout wrapper, plus two dividers and two TextViews. inflate creates the layout and
 * hands the root to bind. bind looks up all ten children by id and builds the binding only when
 * every one is found. If any is absent, bind stops at the first one and throws a
 * NullPointerException naming it.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemAccountCertificateLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view type under this id satisfies the binding, and no
   * type-specific methods are reachable through it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Each language CheckBox and its FrameLayout wrapper are separate required fields; removing
   * either from the layout makes bind throw, even though the other is present.
   */
  @NonNull
  public final CheckBox englishLanguage;

  @NonNull
  public final FrameLayout englishLanguageWrapper;

  @NonNull
  public final CheckBox kazakhLanguage;

  @NonNull
  public final FrameLayout kazakhLanguageWrapper;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView multipleLanguageText;

  @NonNull
  public final CheckBox russianLanguage;

  @NonNull
  public final FrameLayout russianLanguageWrapper;

  /**
   * The constructor only stores the given references; the root here is a LinearLayout, unlike the
   * ConstraintLayout roots used by the card bindings.
   */
  private ItemAccountCertificateLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull View divider2, @NonNull CheckBox englishLanguage,
      @NonNull FrameLayout englishLanguageWrapper, @NonNull CheckBox kazakhLanguage,
      @NonNull FrameLayout kazakhLanguageWrapper, @NonNull TextView languageText,
      @NonNull TextView multipleLanguageText, @NonNull CheckBox russianLanguage,
      @NonNull FrameLayout russianLanguageWrapper) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.englishLanguage = englishLanguage;
    this.englishLanguageWrapper = englishLanguageWrapper;
    this.kazakhLanguage = kazakhLanguage;
    this.kazakhLanguageWrapper = kazakhLanguageWrapper;
    this.languageText = languageText;
    this.multipleLanguageText = multipleLanguageText;
    this.russianLanguage = russianLanguage;
    this.russianLanguageWrapper = russianLanguageWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountCertificateLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountCertificateLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent supplies only layout params; attaching happens
    // below through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_certificate_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountCertificateLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in this order: divider, divider2, english_language,
    // english_language_wrapper, kazakh_language, kazakh_language_wrapper, languageText,
    // multipleLanguageText, russian_language, russian_language_wrapper. A break leaves id on the
    // first one missing.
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

      // The layout ids use underscores while the fields use camelCase, so english_language is
      // exposed as englishLanguage.
      id = R.id.english_language;
      CheckBox englishLanguage = ViewBindings.findChildViewById(rootView, id);
      if (englishLanguage == null) {
        break missingId;
      }

      id = R.id.english_language_wrapper;
      FrameLayout englishLanguageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (englishLanguageWrapper == null) {
        break missingId;
      }

      id = R.id.kazakh_language;
      CheckBox kazakhLanguage = ViewBindings.findChildViewById(rootView, id);
      if (kazakhLanguage == null) {
        break missingId;
      }

      id = R.id.kazakh_language_wrapper;
      FrameLayout kazakhLanguageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (kazakhLanguageWrapper == null) {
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

      id = R.id.russian_language_wrapper;
      FrameLayout russianLanguageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (russianLanguageWrapper == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ItemAccountCertificateLanguageBinding((LinearLayout) rootView, divider, divider2,
          englishLanguage, englishLanguageWrapper, kazakhLanguage, kazakhLanguageWrapper,
          languageText, multipleLanguageText, russianLanguage, russianLanguageWrapper);
    }
    // Only reached through a break; getResourceName maps the failing id to its resource name so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
