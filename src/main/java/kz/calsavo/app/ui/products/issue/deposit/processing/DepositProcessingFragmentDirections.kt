/*
 * Gives the deposit processing screen two navigation actions, one toward the transfer-card
 * destination and one toward the receipt, both delegating to ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.products.issue.deposit.processing

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

public class DepositProcessingFragmentDirections private constructor() {
    public companion object {
        public fun openTransferCardDest(): NavDirections =
            ProductsNavigationDirections.openTransferCardDest()

        public fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()
    }
}
