/*
 * Provides a navigation action, with no arguments, from the additional children card screen to the
 * new card selected screen.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class AdditionalChildrenCardFragmentDirections private constructor() {
  companion object {
    fun actionAdditionalChildrenCardFragmentToNewCardSelectedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_additionalChildrenCardFragment_to_newCardSelectedFragment)
  }
}
