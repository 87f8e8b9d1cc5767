/*
 * Provides the navigation actions for the transaction details screen. Two delegate to the shared
 * products graph, and two are bare action ids that carry no arguments. The private constructor
 * leaves the companion functions as the only entry point.
 */
package kz.calsavo.app.ui.products.transaction.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class TransactionDetailsFragmentDirections private constructor() {
  companion object {
    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openReverseTransactionAction(): NavDirections =
      ActionOnlyNavDirections(R.id.open_reverse_transaction_action)

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()

    fun openSmpReverseTransactionAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_smp_reverse_transaction_action)
  }
}
