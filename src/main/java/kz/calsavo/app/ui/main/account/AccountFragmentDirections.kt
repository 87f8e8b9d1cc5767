/*
 * Supplies the argument-free navigation action from the account fragment to the biometrics sign-up
 * destination; the private constructor leaves only the companion function.
 */
package kz.calsavo.app.ui.main.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class AccountFragmentDirections private constructor() {
    companion object {
        fun actionAccountFragmentToSignUpBiometricsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountFragment_to_signUpBiometricsFragment)
    }
}
