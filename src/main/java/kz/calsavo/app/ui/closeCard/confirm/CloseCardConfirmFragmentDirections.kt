/*
 * Builds the argument-free navigation action from the close-card confirmation screen to the
 * close-card result screen.
 */
package kz.calsavo.app.ui.closeCard.confirm

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class CloseCardConfirmFragmentDirections private constructor() {
  companion object {
    fun actionCloseCardConfirmFragmentToCloseCardResultFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_closeCardConfirmFragment_to_closeCardResultFragment)
  }
}
