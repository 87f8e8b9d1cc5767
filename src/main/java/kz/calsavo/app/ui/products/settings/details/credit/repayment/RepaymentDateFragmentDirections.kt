/*
 * Gives the repayment date screen its own action to the confirmation destination by id. It also
 * passes on the two shared products-graph actions from ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class RepaymentDateFragmentDirections private constructor() {
  companion object {
    fun openConfirmationAction(): NavDirections = ActionOnlyNavDirections(R.id.open_confirmation_action)

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
  }
}
