/*
 * Exposes two navigation actions for this screen by delegating to ProductsNavigationDirections;
 * the private constructor prevents instances.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections

class SaveTransferToTemplatesFragmentDirections private constructor() {
  companion object {
    public fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    public fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
