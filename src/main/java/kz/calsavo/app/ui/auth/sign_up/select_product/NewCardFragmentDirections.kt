/*
 * Defines the navigation actions that leave the new-card screen, each wrapping a fixed action id
 * from R in an ActionOnlyNavDirections, so none of them carries arguments. The private constructor
 * leaves the companion functions as the only entry points, and a caller hands their result to a
 * NavController.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class NewCardFragmentDirections private constructor() {
  companion object {
    fun actionNewCardFragmentToNewcardSelectedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newCardFragment_to_newcardSelectedFragment)

    fun actionNewCardFragmentToSignUpBiometricsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newCardFragment_to_signUpBiometricsFragment)

    fun actionNewCardFragmentToToNewSecretQuestionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newCardFragment_to_to_newSecretQuestionFragment)

    fun actionNewCardFragmentToAdditionalChildrenCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newCardFragment_to_additionalChildrenCardFragment)
  }
}
