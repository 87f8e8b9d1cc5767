/*
 * Gives the statement download screen two navigation actions by forwarding to the shared products
 * graph's directions; the private constructor leaves only the companion functions usable.
 */
package kz.calsavo.app.ui.products.settings.details.statement

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class StatementDownloadFragmentDirections private constructor() {
    companion object {
        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
    }
}
