/*
 * Exposes an argument-free navigation action to the bids destination; the class itself cannot be
 * instantiated.
 */
package kz.calsavo.app.ui.exchange.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class ExchangeConfirmationFragmentDirections private constructor() {
  companion object {
    fun openBids(): NavDirections = ActionOnlyNavDirections(R.id.open_bids)
  }
}
