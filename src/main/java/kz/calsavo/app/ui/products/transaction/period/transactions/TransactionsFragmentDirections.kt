/*
 * Provides navigation directions from the transactions screen: the details action by id without
 * arguments, and two actions delegated to ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.products.transaction.period.transactions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves only the companion functions for callers to use.
 */
class TransactionsFragmentDirections private constructor() {
    companion object {
        fun openTransactionDetailsAction(): NavDirections = ActionOnlyNavDirections(R.id.open_transaction_details_action)

        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
    }
}
