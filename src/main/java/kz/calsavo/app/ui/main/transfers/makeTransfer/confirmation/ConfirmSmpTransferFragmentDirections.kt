/*
 * Navigation directions for the SMP confirmation screen, reachable only through the companion
 * because the constructor is private. One action reuses the products graph's transfer-card action;
 * the other is an argument-free action to open_receipt.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class ConfirmSmpTransferFragmentDirections private constructor() {
  companion object {
    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()

    fun openReceipt(): NavDirections = ActionOnlyNavDirections(R.id.open_receipt)
  }
}
