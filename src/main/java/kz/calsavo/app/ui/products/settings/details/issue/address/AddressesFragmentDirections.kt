/*
 * Builds the NavDirections for the actions available from the addresses screen. The two local
 * actions carry no arguments, so the fragment navigates by action id with its own bundle instead.
 * The other two come from the shared products navigation graph.
 */
package kz.calsavo.app.ui.products.settings.details.issue.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class AddressesFragmentDirections private constructor() {
  companion object {
    public fun openNewAddressAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_new_address_action)

    public fun openConfirmCardAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_confirm_card_action)

    public fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    public fun openTransferCardDest(): NavDirections =
        ProductsNavigationDirections.openTransferCardDest()
  }
}
