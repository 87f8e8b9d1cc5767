/*
 * Builds the navigation actions for the payments screen: the receipt action by its id, and the
 * transfer card action taken from the products graph.
 */
package kz.calsavo.app.ui.main.payments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class PaymentsParentFragmentDirections private constructor() {
    companion object {
        fun openReceipt(): NavDirections = ActionOnlyNavDirections(R.id.open_receipt)

        fun openTransferCardDest(): NavDirections =
            ProductsNavigationDirections.openTransferCardDest()
    }
}
