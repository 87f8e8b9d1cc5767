/*
 * Exposes two navigation actions from the receipt screen, each passing through
 * ProductsNavigationDirections. The private constructor prevents instances.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class ReceiptFragmentDirections private constructor() {
  companion object {
    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
