/*
 * Gives this screen navigation actions that delegate to the shared ProductsNavigationDirections,
 * so both destinations stay defined in that one graph.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class LegacySaveTransferToTemplatesFragmentDirections private constructor() {
  companion object {
    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections =
        ProductsNavigationDirections.openTransferCardDest()
  }
}
