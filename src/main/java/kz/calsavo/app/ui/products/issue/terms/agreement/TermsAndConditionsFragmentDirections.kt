/*
 * Exposes this screen's navigation actions. Each one delegates to the shared
 * ProductsNavigationDirections action for the receipt or card-transfer destination.
 */
package kz.calsavo.app.ui.products.issue.terms.agreement

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class TermsAndConditionsFragmentDirections private constructor() {
    companion object {
        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        fun openTransferCardDest(): NavDirections =
            ProductsNavigationDirections.openTransferCardDest()
    }
}
