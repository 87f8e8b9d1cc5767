/*
 * Exposes the one navigation action from the PIN-setup screen to its success screen, as
 * argument-free directions for the navigation controller.
 */
package kz.calsavo.app.ui.activate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

/**
 * Direction methods for Navigation Safe Args
 */
class SetPinCodeFragmentDirections private constructor() {
  companion object {
    fun actionSetPinCodeDestToSetPinCodeSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_set_pin_code_dest_to_setPinCodeSuccessFragment)
  }
}
