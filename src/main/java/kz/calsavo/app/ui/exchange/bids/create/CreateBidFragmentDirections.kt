/*
 * Navigation action for the create-bid screen: openConfirmation moves to the confirmation
 * destination and passes no arguments.
 */
package kz.calsavo.app.ui.exchange.bids.create

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class CreateBidFragmentDirections private constructor() {
    companion object {
        fun openConfirmation(): NavDirections = ActionOnlyNavDirections(R.id.open_confirmation)
    }
}
