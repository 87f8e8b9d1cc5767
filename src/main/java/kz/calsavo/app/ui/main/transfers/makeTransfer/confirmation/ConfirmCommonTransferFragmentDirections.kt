/*
 * Exposes navigation actions that delegate to ProductsNavigationDirections; the private
 * constructor leaves only companion functions usable.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections

class ConfirmCommonTransferFragmentDirections private constructor() {
  companion object {
    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
