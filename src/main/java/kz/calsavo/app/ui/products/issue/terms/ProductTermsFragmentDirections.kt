/*
 * Supplies NavDirections for leaving the product terms screen; the private constructor means
 * callers use only the companion functions.
 */
package kz.calsavo.app.ui.products.issue.terms

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class ProductTermsFragmentDirections private constructor() {
  companion object {
    /**
     * Action-only directions carry no arguments, just the action ID from R.
     */
    public fun openOfficeSelectionAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_office_selection_action)

    public fun openDepositUserInfoAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_deposit_user_info_action)

    public fun openReceptionMethodAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_reception_method_action)

    /**
     * This one and openTransferCardDest delegate to ProductsNavigationDirections instead of naming
     * an action ID here.
     */
    public fun openReceipt(): NavDirections =
        ProductsNavigationDirections.openReceipt()

    public fun openTermsAndConditionsAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_terms_and_conditions_action)

    public fun openTransferCardDest(): NavDirections =
        ProductsNavigationDirections.openTransferCardDest()
  }
}
