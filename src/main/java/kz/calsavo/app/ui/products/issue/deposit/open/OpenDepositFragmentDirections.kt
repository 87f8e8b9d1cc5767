/*
 * Builds the navigation actions for the open-deposit screen. Three are plain actions by id with no
 * arguments. The last two hand back the actions defined in ProductsNavigationDirections. The
 * private constructor leaves the companion functions as the only entry point.
 */
package kz.calsavo.app.ui.products.issue.deposit.open

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class OpenDepositFragmentDirections private constructor() {
  companion object {
    fun openProductDescriptionAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_product_description_action)

    fun openDepositTermsAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_deposit_terms_action)

    fun actionOpenDepositDestToDepositDetailsDest(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_deposit_dest_to_deposit_details_dest)

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
