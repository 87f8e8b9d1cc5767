/*
 * Exposes two navigation actions from this screen, each delegating to the shared
 * ProductsNavigationDirections graph. The private constructor leaves only the companion functions.
 */
package kz.calsavo.app.ui.products.settings.details.productTitle

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

internal class RenameProductFragmentDirections private constructor() {
    companion object {
        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
    }
}
