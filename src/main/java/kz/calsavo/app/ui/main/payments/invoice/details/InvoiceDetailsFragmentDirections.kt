/*
 * Navigation actions offered from the invoice details destination. It mirrors the deep-link
 * directions, but its own action is open_confirm_new_dest. The other functions delegate unchanged
 * to MakePaymentNavigationDirections, so both invoice screens reach the same payment destinations.
 * The constructor is private, so only the companion functions are usable.
 */
package kz.calsavo.app.ui.main.payments.invoice.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

class InvoiceDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * Takes no arguments. Any data the target needs must come from somewhere other than these
     * directions.
     */
    fun openConfirmNewDest(): NavDirections = ActionOnlyNavDirections(R.id.open_confirm_new_dest)

    fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    fun openComplexService(): NavDirections = MakePaymentNavigationDirections.openComplexService()

    fun openPreparePayment(): NavDirections = MakePaymentNavigationDirections.openPreparePayment()

    fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
