/*
 * Exposes the navigation actions that leave the reception-method screen as NavDirections: three
 * wrap local action ids in argument-free ActionOnlyNavDirections, and two delegate to the
 * graph-wide ProductsNavigationDirections. The private constructor leaves only the companion
 * functions usable.
 */
package kz.calsavo.app.ui.products.settings.details.issue

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class ReceptionMethodFragmentDirections private constructor() {
  companion object {
    fun openDeliveryAddressAction(): NavDirections = ActionOnlyNavDirections(R.id.open_delivery_address_action)

    fun openOfficeSelectionAction(): NavDirections = ActionOnlyNavDirections(R.id.open_office_selection_action)

    fun openConfirmCardAction(): NavDirections = ActionOnlyNavDirections(R.id.open_confirm_card_action)

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
