/*
 * Builds navigation directions for the actions that leave the address screen; the confirm-card
 * action carries no arguments of its own, and the other two delegate to
 * ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.products.settings.details.issue.add

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class NewAddressFragmentDirections private constructor() {
  companion object {
    fun openConfirmCardAction(): NavDirections = ActionOnlyNavDirections(R.id.open_confirm_card_action)

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
