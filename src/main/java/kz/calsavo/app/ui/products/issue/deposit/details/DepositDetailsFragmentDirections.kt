/*
 * Builds the navigation targets from the deposit details screen. One is a local action to the
 * confirmation step, and two forward to the products graph's shared receipt and transfer-card
 * destinations.
 */
package kz.calsavo.app.ui.products.issue.deposit.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class DepositDetailsFragmentDirections private constructor() {
    companion object {

        fun actionDepositDetailsDestToDepositConfirmation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_deposit_details_dest_to_deposit_confirmation)

        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
    }
}
