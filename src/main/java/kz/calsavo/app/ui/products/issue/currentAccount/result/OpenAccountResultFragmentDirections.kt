/*
 * Exposes two argument-free navigation actions for the result screen by delegating to
 * ProductsNavigationDirections, and the private constructor leaves only the companion functions
 * usable.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.result

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class OpenAccountResultFragmentDirections private constructor() {
  companion object {
    public fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    public fun openTransferCardDest(): NavDirections =
        ProductsNavigationDirections.openTransferCardDest()
  }
}
