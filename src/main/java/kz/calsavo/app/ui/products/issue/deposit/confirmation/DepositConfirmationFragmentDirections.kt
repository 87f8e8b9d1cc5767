/*
 * Builds the navigation targets reachable from the deposit confirmation screen. Two are actions
 * local to this screen, and two forward to the products graph's shared receipt and transfer-card
 * destinations.
 */
package kz.calsavo.app.ui.products.issue.deposit.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class DepositConfirmationFragmentDirections private constructor() {
    companion object {

        fun actionProcessingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_processing_fragment)

        fun actionDepositConfirmationToTermsAndConditionsDest(): NavDirections =
            ActionOnlyNavDirections(R.id.action_deposit_confirmation_to_terms_and_conditions_dest)

        /**
         * Delegates to the products graph's global action instead of defining a separate action id
         * for this screen.
         */
        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
    }
}
