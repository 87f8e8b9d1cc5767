/*
 * Navigation directions for the reverse-transaction screen, none of which take arguments. One is a
 * local action to transfer confirmation, and the other two delegate to
 * ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.products.transaction.reverse.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class ReverseTransactionFragmentDirections private constructor() {
    companion object {
        /**
         * Carries no arguments, so the fragment navigates by this action id with its own
         * confirmation bundle instead.
         */
        public fun openTransferConfirmFromReverseTransaction(): NavDirections =
            ActionOnlyNavDirections(R.id.open_transfer_confirm_from_reverse_transaction)

        public fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        public fun openTransferCardDest(): NavDirections =
                ProductsNavigationDirections.openTransferCardDest()
    }
}
