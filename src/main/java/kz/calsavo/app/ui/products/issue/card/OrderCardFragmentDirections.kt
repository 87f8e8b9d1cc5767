/*
 * Builds the NavDirections for the actions that leave the card order screen. The two local actions
 * carry no arguments. Receipt and card transfer are delegated to ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.products.issue.card

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

public class OrderCardFragmentDirections private constructor() {
  public companion object {
    public fun openCardTermsAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_card_terms_action)

    public fun openProductDescriptionAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_product_description_action)

    public fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    public fun openTransferCardDest(): NavDirections =
        ProductsNavigationDirections.openTransferCardDest()
  }
}
