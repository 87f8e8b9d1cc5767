/*
 * Wraps the open_atm_code navigation action as a NavDirections with no arguments.
 */
package kz.calsavo.app.ui.emergencyCash.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class ConfirmEmergencyCashFragmentDirections private constructor() {
  companion object {
    fun openAtmCode(): NavDirections = ActionOnlyNavDirections(R.id.open_atm_code)
  }
}
