/*
 * Builds navigation directions from the credit details screen: one action that carries no
 * arguments, plus receipt and card transfer directions taken from the shared products graph.
 */
package kz.calsavo.app.ui.products.issue.credit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class CreditDetailsFragmentDirections private constructor() {
  companion object {
    fun openCreditTermsAction(): NavDirections = ActionOnlyNavDirections(R.id.open_credit_terms_action)

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
