/*
 * Exposes this screen's two navigation actions, each delegating to the shared
 * ProductsNavigationDirections; the class is never instantiated.
 */
package kz.calsavo.app.ui.products.issue.description

import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections

class ProductDescriptionFragmentDirections private constructor() {
  companion object {
    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
