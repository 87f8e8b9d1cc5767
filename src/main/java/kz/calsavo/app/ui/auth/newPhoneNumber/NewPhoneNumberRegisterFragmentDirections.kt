/*
 * Builds the navigation directions for the new-phone-number screen: each factory returns an
 * ActionOnlyNavDirections holding one action id and no arguments.
 */
package kz.calsavo.app.ui.auth.newPhoneNumber

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

/**
 * The private constructor means the class is never instantiated, so callers use only the
 * companion's factories.
 */
class NewPhoneNumberRegisterFragmentDirections private constructor() {
  companion object {
    fun actionNewPhoneNumberFragmentToSignUpBiometricsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newPhoneNumberFragment_to_signUpBiometricsFragment)

    fun actionNewPhoneNumberFragmentToOpenNewPasswordDest(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newPhoneNumberFragment_to_open_new_password_dest)

    fun actionNewPhoneNumberFragmentToOpenLogin(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newPhoneNumberFragment_to_open_login)

    fun openAuth(): NavDirections = ActionOnlyNavDirections(R.id.open_auth)
  }
}
