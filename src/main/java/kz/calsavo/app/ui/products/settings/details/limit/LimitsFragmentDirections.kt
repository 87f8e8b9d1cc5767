/*
 * Navigation directions from the limits screen: one action opens the limit editor, and two
 * delegate to the global receipt and card transfer directions. The private constructor leaves only
 * the companion functions usable.
 */
package kz.calsavo.app.ui.products.settings.details.limit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class LimitsFragmentDirections private constructor() {
  companion object {
    fun openEditLimitAction(): NavDirections = ActionOnlyNavDirections(R.id.open_edit_limit_action)

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
