/*
 * Provides the navigation actions for the confirmation screen, each one delegating to the matching
 * ProductsNavigationDirections action; the private constructor leaves only the companion functions
 * usable.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections

class LegacyConfirmCommonTransferFragmentDirections private constructor() {

    companion object {
        fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()

        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()
    }
}
