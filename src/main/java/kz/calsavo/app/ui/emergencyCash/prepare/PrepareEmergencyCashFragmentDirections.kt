/*
 * Supplies, through a companion factory, an argument-free navigation action keyed by the
 * open_emergency_cash_confirm resource id; the class cannot be instantiated.
 */
package kz.calsavo.app.ui.emergencyCash.prepare

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class PrepareEmergencyCashFragmentDirections private constructor() {
  companion object {
    fun openEmergencyCashConfirm(): NavDirections =
        ActionOnlyNavDirections(R.id.open_emergency_cash_confirm)
  }
}
