/*
 * Exposes navigation actions for the pin-change screen by forwarding to the shared products
 * graph's directions, so this screen reuses the same receipt and card-transfer destinations.
 */
package kz.calsavo.app.ui.products.settings.details.pinCode

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class ChangePinCodeFragmentDirections private constructor() {
    companion object {
        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
    }
}
