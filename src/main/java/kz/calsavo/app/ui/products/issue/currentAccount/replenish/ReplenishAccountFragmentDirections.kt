/*
 * Builds navigation directions for this screen: an action-only direction to the account terms
 * destination, plus two that delegate to ProductsNavigationDirections for the receipt and card
 * transfer destinations.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.replenish

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class ReplenishAccountFragmentDirections private constructor() {
  companion object {
    fun openAccountTermsAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_account_terms_action)

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
