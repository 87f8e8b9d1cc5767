/*
 * Wraps an inflated item_profile_security layout and exposes its nineteen child views as typed,
 * non-null fields, so callers need no repeated findViewById calls. The constructor is private, so
 * callers get an instance only through inflate or bind. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each child by resource ID in a fixed
 * order, then either constructs the binding from the views it found or throws, naming the first ID
 * that was absent. Once built, the binding holds no other state and its fields never change.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemProfileSecurityBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is kept private, handed out through getRoot, and typed as
   * LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four groups of fields, named changePassword, codeWord, passwordPeriod and secretQuestion, each
   * hold a ConstraintLayout, a title TextView, a text TextView and a chevron ImageView; the two
   * View dividers and securityLabel stand outside those groups.
   */
  @NonNull
  public final ImageView changePasswordChevron;

  @NonNull
  public final View changePasswordDivider;

  @NonNull
  public final ConstraintLayout changePasswordLayout;

  @NonNull
  public final View changePasswordPeriodDivider;

  @NonNull
  public final TextView changePasswordText;

  @NonNull
  public final TextView changePasswordTitle;

  @NonNull
  public final ImageView codeWordChevron;

  @NonNull
  public final ConstraintLayout codeWordLayout;

  @NonNull
  public final TextView codeWordText;

  @NonNull
  public final TextView codeWordTitle;

  @NonNull
  public final ImageView passwordPeriodChevron;

  @NonNull
  public final ConstraintLayout passwordPeriodLayout;

  @NonNull
  public final TextView passwordPeriodText;

  @NonNull
  public final TextView passwordPeriodTitle;

  @NonNull
  public final ImageView secretQuestionChevron;

  @NonNull
  public final ConstraintLayout secretQuestionLayout;

  @NonNull
  public final TextView secretQuestionText;

  @NonNull
  public final TextView secretQuestionTitle;

  @NonNull
  public final TextView securityLabel;

  /**
   * Private so that bind is the only path to an instance, which means every argument was found in
   * the view tree before any field is set.
   */
  private ItemProfileSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changePasswordChevron, @NonNull View changePasswordDivider,
      @NonNull ConstraintLayout changePasswordLayout,
      @NonNull View changePasswordPeriodDivider, @NonNull TextView changePasswordText,
      @NonNull TextView changePasswordTitle, @NonNull ImageView codeWordChevron,
      @NonNull ConstraintLayout codeWordLayout, @NonNull TextView codeWordText,
      @NonNull TextView codeWordTitle, @NonNull ImageView passwordPeriodChevron,
      @NonNull ConstraintLayout passwordPeriodLayout, @NonNull TextView passwordPeriodText,
      @NonNull TextView passwordPeriodTitle, @NonNull ImageView secretQuestionChevron,
      @NonNull ConstraintLayout secretQuestionLayout, @NonNull TextView secretQuestionText,
      @NonNull TextView secretQuestionTitle, @NonNull TextView securityLabel) {
    this.rootView = rootView;
    this.changePasswordChevron = changePasswordChevron;
    this.changePasswordDivider = changePasswordDivider;
    this.changePasswordLayout = changePasswordLayout;
    this.changePasswordPeriodDivider = changePasswordPeriodDivider;
    this.changePasswordText = changePasswordText;
    this.changePasswordTitle = changePasswordTitle;
    this.codeWordChevron = codeWordChevron;
    this.codeWordLayout = codeWordLayout;
    this.codeWordText = codeWordText;
    this.codeWordTitle = codeWordTitle;
    this.passwordPeriodChevron = passwordPeriodChevron;
    this.passwordPeriodLayout = passwordPeriodLayout;
    this.passwordPeriodText = passwordPeriodText;
    this.passwordPeriodTitle = passwordPeriodTitle;
    this.secretQuestionChevron = secretQuestionChevron;
    this.secretQuestionLayout = secretQuestionLayout;
    this.secretQuestionText = secretQuestionText;
    this.secretQuestionTitle = secretQuestionTitle;
    this.securityLabel = securityLabel;
  }

  /**
   * Returns the LinearLayout that bind was given, so its type matches the cast made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no parent to
   * build layout params from; the three-argument form covers the case where the item sits inside a
   * known ViewGroup.
   */
  @NonNull
  public static ItemProfileSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's layout
    // attributes. Attaching is done separately below, so bind always receives the item's own root
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_profile_security, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the children of the freshly inflated root, whose shape the layout file fixes, so
    // a mismatch between this class and the layout fails on first use.
    return bind(root);
  }

  /**
   * Accepts any view, not only one that inflate produced. Children are checked in declaration
   * order, and id is set before each lookup so the exception can report which lookup failed.
   */
  @NonNull
  public static ItemProfileSecurityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Example: if change_password_text alone were absent, the first four lookups succeed, and id
      // holds R.id.change_password_text when its lookup returns null. The break then skips the
      // constructor call with that id still set.
      id = R.id.change_password_chevron;
      // findChildViewById returns the view through a generic type, so the assignment casts it to
      // the local's class. A view of the wrong class under this ID therefore fails here with
      // ClassCastException instead of being reported as missing.
      ImageView changePasswordChevron = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordChevron == null) {
        break missingId;
      }

      // Dividers are typed as plain View, so any view class under these IDs is accepted.
      id = R.id.change_password_divider;
      View changePasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordDivider == null) {
        break missingId;
      }

      id = R.id.change_password_layout;
      ConstraintLayout changePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.change_password_period_divider;
      View changePasswordPeriodDivider = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordPeriodDivider == null) {
        break missingId;
      }

      id = R.id.change_password_text;
      TextView changePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordText == null) {
        break missingId;
      }

      id = R.id.change_password_title;
      TextView changePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTitle == null) {
        break missingId;
      }

      id = R.id.code_word_chevron;
      ImageView codeWordChevron = ViewBindings.findChildViewById(rootView, id);
      if (codeWordChevron == null) {
        break missingId;
      }

      id = R.id.code_word_layout;
      ConstraintLayout codeWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeWordLayout == null) {
        break missingId;
      }

      id = R.id.code_word_text;
      TextView codeWordText = ViewBindings.findChildViewById(rootView, id);
      if (codeWordText == null) {
        break missingId;
      }

      id = R.id.code_word_title;
      TextView codeWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeWordTitle == null) {
        break missingId;
      }

      id = R.id.password_period_chevron;
      ImageView passwordPeriodChevron = ViewBindings.findChildViewById(rootView, id);
      if (passwordPeriodChevron == null) {
        break missingId;
      }

      id = R.id.password_period_layout;
      ConstraintLayout passwordPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordPeriodLayout == null) {
        break missingId;
      }

      id = R.id.password_period_text;
      TextView passwordPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (passwordPeriodText == null) {
        break missingId;
      }

      id = R.id.password_period_title;
      TextView passwordPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordPeriodTitle == null) {
        break missingId;
      }

      id = R.id.secret_question_chevron;
      ImageView secretQuestionChevron = ViewBindings.findChildViewById(rootView, id);
      if (secretQuestionChevron == null) {
        break missingId;
      }

      id = R.id.secret_question_layout;
      ConstraintLayout secretQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secretQuestionLayout == null) {
        break missingId;
      }

      id = R.id.secret_question_text;
      TextView secretQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (secretQuestionText == null) {
        break missingId;
      }

      id = R.id.secret_question_title;
      TextView secretQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (secretQuestionTitle == null) {
        break missingId;
      }

      // securityLabel is the last lookup; once it succeeds, all nineteen locals are non-null.
      id = R.id.security_label;
      TextView securityLabel = ViewBindings.findChildViewById(rootView, id);
      if (securityLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a root of another
      // class passes every lookup and then throws ClassCastException here.
      return new ItemProfileSecurityBinding((LinearLayout) rootView, changePasswordChevron,
          changePasswordDivider, changePasswordLayout, changePasswordPeriodDivider,
          changePasswordText, changePasswordTitle, codeWordChevron, codeWordLayout, codeWordText,
          codeWordTitle, passwordPeriodChevron, passwordPeriodLayout, passwordPeriodText,
          passwordPeriodTitle, secretQuestionChevron, secretQuestionLayout, secretQuestionText,
          secretQuestionTitle, securityLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, which makes the message readable, and it throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
