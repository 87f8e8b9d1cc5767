/*
 * Navigation actions available from the type-selection screen; both reuse the products graph's
 * global actions instead of defining their own.
 */
package kz.calsavo.app.ui.products.transaction.period

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class SelectTypeFragmentDirections private constructor() {
  companion object {
    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
