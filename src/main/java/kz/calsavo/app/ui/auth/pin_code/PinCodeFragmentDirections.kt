/*
 * Provides navigation actions from the PIN-code screen as factory functions. Each one wraps a
 * single action id in ActionOnlyNavDirections, which carries no arguments. Callers pass the result
 * to a NavController's navigate. The private constructor means callers reach these only through
 * the companion object.
 */
package kz.calsavo.app.ui.auth.pin_code

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class PinCodeFragmentDirections private constructor() {
    companion object {
        /**
         * Each call builds a new NavDirections. The id must match an action in the navigation
         * graph that the NavController is using when it navigates.
         */
        fun openPasswordRecoveryAction(): NavDirections =
            ActionOnlyNavDirections(R.id.open_password_recovery_action)

        fun openNewPasswordAction(): NavDirections =
            ActionOnlyNavDirections(R.id.open_new_password_action)

        fun openAuth(): NavDirections =
            ActionOnlyNavDirections(R.id.open_auth)

        fun actionLoginFragmentDestToSignUpBiometricsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_login_fragment_dest_to_signUpBiometricsFragment)

        fun actionLoginFragmentDestToTermsDest(): NavDirections =
            ActionOnlyNavDirections(R.id.action_login_fragment_dest_to_terms_dest)

        fun actionToNewCard(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_new_card)

        fun actionLoginFragmentDestToCityDest(): NavDirections =
            ActionOnlyNavDirections(R.id.action_login_fragment_dest_to_city_dest)

        fun actionLoginToForgotPswBiometricsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_login_to_forgotPswBiometricsFragment)

        fun openNewPasswordDest(): NavDirections =
            ActionOnlyNavDirections(R.id.open_new_password_dest)
    }
}
