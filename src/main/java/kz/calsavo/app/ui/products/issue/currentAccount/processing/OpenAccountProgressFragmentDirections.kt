/*
 * Exposes the progress screen's navigation actions as NavDirections without arguments. Two of them
 * delegate to the products graph's shared actions.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.processing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class OpenAccountProgressFragmentDirections private constructor() {
  companion object {
    fun openAccountResultAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_account_result_action)

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections =
        ProductsNavigationDirections.openTransferCardDest()
  }
}
