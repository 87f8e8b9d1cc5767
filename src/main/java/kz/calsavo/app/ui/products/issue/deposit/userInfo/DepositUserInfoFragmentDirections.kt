/*
 * Navigation targets for the user-info screen. Deposit details uses its own action id, while the
 * receipt and transfer-card destinations delegate to the shared directions of the products
 * navigation graph.
 */
package kz.calsavo.app.ui.products.issue.deposit.userInfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class DepositUserInfoFragmentDirections private constructor() {
  companion object {
    fun openDepositDetailsAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_deposit_details_action)

    fun openReceipt(): NavDirections =
      ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections =
        ProductsNavigationDirections.openTransferCardDest()
  }
}
