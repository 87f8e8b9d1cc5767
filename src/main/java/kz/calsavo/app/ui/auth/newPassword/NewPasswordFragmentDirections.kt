/*
 * Exposes the two navigation actions that leave the new-password screen, one to the login
 * destination and one to biometrics sign-up, each as NavDirections with no arguments.
 */
package kz.calsavo.app.ui.auth.newPassword

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class NewPasswordFragmentDirections private constructor() {
    companion object {
        fun actionNewPasswordDestToLoginFragmentDest(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_new_password_dest_to_login_fragment_dest)
        }
        
        fun actionNewPasswordDestToSignUpBiometricsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_new_password_dest_to_signUpBiometricsFragment)
        }
    }
}
