/*
 * Exposes the receipt and card-transfer actions for the receipt screen by delegating to
 * ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.products.certificate.presentation.newdesign

import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections

class ReceiptFragmentNewDirections private constructor() {
    companion object {
        public  fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        public  fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
    }
}
