/*
 * Gives the navigation actions from the repayment screen. Receipt and card transfer reuse the
 * shared products actions, while confirmation uses the open_repayment_confirm action id with no
 * arguments.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class RepaymentParentFragmentDirections private constructor() {
  companion object {
    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()

    fun openRepaymentConfirm(): NavDirections =
        ActionOnlyNavDirections(R.id.open_repayment_confirm)
  }
}
