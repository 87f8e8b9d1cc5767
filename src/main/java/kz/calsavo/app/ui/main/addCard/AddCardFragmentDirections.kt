/*
 * Provides this screen's navigation actions by delegating both to the shared products graph
 * directions; the private constructor leaves only the companion functions usable.
 */
package kz.calsavo.app.ui.main.addCard

import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections

class AddCardFragmentDirections private constructor() {
  companion object {
    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()
  }
}
