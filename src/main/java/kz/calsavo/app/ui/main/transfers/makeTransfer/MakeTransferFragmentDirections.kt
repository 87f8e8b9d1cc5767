/*
 * Supplies navigation actions from the transfer screen: confirmation is a local action id with no
 * arguments, while receipt and new-card destination delegate to the products graph's global
 * directions.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

public class MakeTransferFragmentDirections private constructor() {
  public companion object {
    public fun openTransferConfirm(): NavDirections =
        ActionOnlyNavDirections(R.id.open_transfer_confirm)

    public fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    public fun openTransferCardDest(): NavDirections =
        ProductsNavigationDirections.openTransferCardDest()
  }
}
