/*
 * Gives navigation directions for this screen. openDetailsAction carries no arguments, so a
 * product must be passed by navigating with the action id and a bundle. The other two directions
 * delegate to ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.products.settings.details.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class DetailsFragmentDirections private constructor() {
  companion object {
    fun openDetailsAction(): NavDirections = ActionOnlyNavDirections(R.id.open_details_action)

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
