/*
 * Supplies the navigation action from the close-card processing screen to the close-card confirm
 * screen; the action passes no arguments.
 */
package kz.calsavo.app.ui.closeCard.processing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class CloseCardProcessingFragmentDirections private constructor() {
  companion object {
    public fun actionCloseCardProcessingFragmentToCloseCardConfirmFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_closeCardProcessingFragment_to_closeCardConfirmFragment)
  }
}
