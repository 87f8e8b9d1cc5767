/*
 * Exposes the navigation actions that leave the username sign-in screen. Each one wraps a single
 * action id in a NavDirections with no arguments, ready to hand to a NavController.
 */
package kz.calsavo.app.ui.auth.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class SignInUsernameFragmentDirections private constructor() {
    companion object {
        fun openLoginAction(): NavDirections = ActionOnlyNavDirections(R.id.open_login_action)

        fun actionToSignUpFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_signUpFragment)

        fun actionLoginToCheckBiometricsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_login_to_checkBiometricsFragment)
    }
}
