/*
 * Exposes the products graph's shared receipt and card-transfer actions to the confirmation screen
 * by delegating to ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.products.settings.details.credit

import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections

class ConfirmationFragmentDirections private constructor() {
  companion object {
    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
