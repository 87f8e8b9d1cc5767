/*
 * Exposes the receipt and transfer-card navigation actions for the repayment confirmation screen
 * by delegating each one to the shared products navigation graph's directions.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.confirm

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class RepaymentConfirmFragmentDirections private constructor() {
    companion object {
        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()
        fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
    }
}
