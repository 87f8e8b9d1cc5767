/*
 * Builds navigation directions from the offer selection screen: two actions without arguments, to
 * the product description and credit details screens, plus receipt and card transfer directions
 * taken from the shared products graph.
 */
package kz.calsavo.app.ui.products.issue.credit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class OpenCreditFragmentDirections private constructor() {
  companion object {
    fun openProductDescriptionAction(): NavDirections = ActionOnlyNavDirections(R.id.open_product_description_action)

    /**
     * Uses the same action ID as openNextPage; openNextPage calls navigate with the ID directly
     * and attaches the fragment's argument bundle, while this direction carries none.
     */
    fun openCreditDetailsAction(): NavDirections = ActionOnlyNavDirections(R.id.open_credit_details_action)

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
