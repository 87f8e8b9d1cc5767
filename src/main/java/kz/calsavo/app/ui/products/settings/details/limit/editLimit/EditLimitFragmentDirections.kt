/*
 * Exposes two navigation actions from this screen, to the receipt and to card transfer, each
 * delegating to the shared products navigation graph's directions.
 */
package kz.calsavo.app.ui.products.settings.details.limit.editLimit

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class EditLimitFragmentDirections private constructor() {

  companion object {

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections =
        ProductsNavigationDirections.openTransferCardDest()
  }
}
