package kz.calsavo.app.ui.products.transaction.reverse.smp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

/**
 * Provides the navigation actions for the reversal screen: one action-only direction to the new
 * confirmation destination, and two that reuse the products graph's shared directions.
 */
class SmpReverseTransactionFragmentDirections private constructor() {
  companion object {
    fun openReverseTransferSmpNewConfirm(): NavDirections =
        ActionOnlyNavDirections(R.id.open_reverse_transfer_smp_new_confirm)

    fun openReceipt() = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest() = ProductsNavigationDirections.openTransferCardDest()
  }
}
