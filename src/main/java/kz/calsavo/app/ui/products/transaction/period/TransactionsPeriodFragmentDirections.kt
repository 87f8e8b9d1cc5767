/*
 * Navigation actions from the period transactions screen: two local actions that open the type
 * picker and the transactions list, and two that reuse the products graph's global actions.
 */
package kz.calsavo.app.ui.products.transaction.period

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class TransactionsPeriodFragmentDirections private constructor() {
  companion object {
    fun openTransactionSelectType(): NavDirections =
        ActionOnlyNavDirections(R.id.open_transaction_select_type)

    fun openTransactions(): NavDirections = ActionOnlyNavDirections(R.id.open_transactions)

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
