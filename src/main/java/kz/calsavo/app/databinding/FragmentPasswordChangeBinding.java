/*
 * Holds typed references to the password-change screen: three TextInputEditText fields, three
 * TextInputLayouts, two divider Views, an error TextView, a next Button and a toolbar, all under a
 * ConstraintLayout root. bind checks the eleven child views in a fixed order and builds the
 * instance only when all are found; both inflate overloads end in bind. The fields are final and
 * set once by the private constructor, so a binding that has been returned holds only non-null
 * views.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentPasswordChangeBinding implements ViewBinding {
   @NonNull
   public final View currentPasswordDivider;
   @NonNull
   public final TextInputEditText editTextConfirmPassword;
   @NonNull
   public final TextInputEditText editTextCurrentPassword;
   @NonNull
   public final TextInputEditText editTextNewPassword;
   @NonNull
   public final TextInputLayout inputLayoutConfirmPwd;
   @NonNull
   public final TextInputLayout inputLayoutCurrentPwd;
   @NonNull
   public final TextInputLayout inputLayoutNewPwd;
   @NonNull
   public final View newPasswordDivider;
   @NonNull
   public final Button next;
   @NonNull
   public final TextView passwordError;
   /**
    * Kept private; callers reach it through getRoot, which returns it typed as ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final MaterialToolbar toolbarLayout;

   private FragmentPasswordChangeBinding(@NonNull ConstraintLayout rootView, @NonNull View currentPasswordDivider, @NonNull TextInputEditText editTextConfirmPassword, @NonNull TextInputEditText editTextCurrentPassword, @NonNull TextInputEditText editTextNewPassword, @NonNull TextInputLayout inputLayoutConfirmPwd, @NonNull TextInputLayout inputLayoutCurrentPwd, @NonNull TextInputLayout inputLayoutNewPwd, @NonNull View newPasswordDivider, @NonNull Button next, @NonNull TextView passwordError, @NonNull MaterialToolbar toolbarLayout) {
      this.rootView = rootView;
      this.currentPasswordDivider = currentPasswordDivider;
      this.editTextConfirmPassword = editTextConfirmPassword;
      this.editTextCurrentPassword = editTextCurrentPassword;
      this.editTextNewPassword = editTextNewPassword;
      this.inputLayoutConfirmPwd = inputLayoutConfirmPwd;
      this.inputLayoutCurrentPwd = inputLayoutCurrentPwd;
      this.inputLayoutNewPwd = inputLayoutNewPwd;
      this.newPasswordDivider = newPasswordDivider;
      this.next = next;
      this.passwordError = passwordError;
      this.toolbarLayout = toolbarLayout;
   }

   @NonNull
   public static FragmentPasswordChangeBinding bind(@NonNull View rootView) {
      // Each lookup first stores its ID in id, and findChildViewById searches the views under
      // rootView. On the first null the nesting stops and control falls through to the throw with
      // id still naming that view. Later lookups are skipped, so only the first missing view is
      // reported even when several are absent.
      int id = R.id.current_password_divider;
      View currentPasswordDivider = ViewBindings.findChildViewById(rootView, R.id.current_password_divider);
      if (currentPasswordDivider != null) {
         id = R.id.editTextConfirmPassword;
         TextInputEditText editTextConfirmPassword = ViewBindings.findChildViewById(rootView, R.id.editTextConfirmPassword);
         if (editTextConfirmPassword != null) {
            id = R.id.editTextCurrentPassword;
            TextInputEditText editTextCurrentPassword = ViewBindings.findChildViewById(rootView, R.id.editTextCurrentPassword);
            if (editTextCurrentPassword != null) {
               id = R.id.editTextNewPassword;
               TextInputEditText editTextNewPassword = ViewBindings.findChildViewById(rootView, R.id.editTextNewPassword);
               if (editTextNewPassword != null) {
                  id = R.id.inputLayoutConfirmPwd;
                  TextInputLayout inputLayoutConfirmPwd = ViewBindings.findChildViewById(rootView, R.id.inputLayoutConfirmPwd);
                  if (inputLayoutConfirmPwd != null) {
                     id = R.id.inputLayoutCurrentPwd;
                     TextInputLayout inputLayoutCurrentPwd = ViewBindings.findChildViewById(rootView, R.id.inputLayoutCurrentPwd);
                     if (inputLayoutCurrentPwd != null) {
                        id = R.id.inputLayoutNewPwd;
                        TextInputLayout inputLayoutNewPwd = ViewBindings.findChildViewById(rootView, R.id.inputLayoutNewPwd);
                        if (inputLayoutNewPwd != null) {
                           id = R.id.new_password_divider;
                           View newPasswordDivider = ViewBindings.findChildViewById(rootView, R.id.new_password_divider);
                           if (newPasswordDivider != null) {
                              id = R.id.next;
                              Button next = ViewBindings.findChildViewById(rootView, R.id.next);
                              if (next != null) {
                                 id = R.id.passwordError;
                                 TextView passwordError = ViewBindings.findChildViewById(rootView, R.id.passwordError);
                                 if (passwordError != null) {
                                    id = R.id.toolbarLayout;
                                    MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
                                    if (toolbarLayout != null) {
                                       // Arguments must follow the constructor's parameter order.
                                       // Three TextInputEditTexts, three TextInputLayouts and two
                                       // Views share types here, so swapping two of them would
                                       // still compile but would wire the wrong fields.
                                       return new FragmentPasswordChangeBinding((ConstraintLayout)rootView, currentPasswordDivider, editTextConfirmPassword, editTextCurrentPassword, editTextNewPassword, inputLayoutConfirmPwd, inputLayoutCurrentPwd, inputLayoutNewPwd, newPasswordDivider, next, passwordError, toolbarLayout);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the integer ID into its package:type/entry name; a missing
      // passwordError, for example, gives a message ending in id/passwordError.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent and false, so the inflated root gets no parent layout params and is
      // not attached anywhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false, inflate returns the layout's own root rather than parent. The
      // view is added to parent only when attachToParent is true, and bind runs in both cases.
      View view = inflater.inflate(R.layout.fragment_password_change, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
