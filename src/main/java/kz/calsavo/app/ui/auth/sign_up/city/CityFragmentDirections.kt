/*
 * Builds the navigation actions that lead from the city screen to later sign-up screens. Each
 * function wraps one action id in ActionOnlyNavDirections, so none of them pass arguments to the
 * destination.
 */
package kz.calsavo.app.ui.auth.sign_up.city

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves the companion functions as the only way to use this type.
 */
class CityFragmentDirections private constructor() {
  companion object {
    fun actionCityToSignUpBiometricsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_city_to_signUpBiometricsFragment)

    fun actionCityToPinCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_city_to_pinCodeFragment)

    fun actionCityfragmentToNewSecretQuestionDest(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cityfragment_to_new_secret_question_dest)

    fun actionCityFragmentToNewCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cityFragment_to_new_cardFragment)

    fun actionSignUpToNewPhoneNumber(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUp_to_new_phone_number)
  }
}
