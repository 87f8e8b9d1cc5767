/*
 * Exposes two argument-free navigation actions; each one only returns the matching directions from
 * ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.products.issue.linkCard

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class LinkCardFragmentDirections private constructor() {
  companion object {
    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections =
        ProductsNavigationDirections.openTransferCardDest()
  }
}
