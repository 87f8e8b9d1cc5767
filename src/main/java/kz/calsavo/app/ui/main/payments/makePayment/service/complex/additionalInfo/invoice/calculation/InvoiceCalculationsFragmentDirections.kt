/*
 * Lists the navigation actions this screen may start. Each one returns the same-named action from
 * MakePaymentNavigationDirections, so no destination or argument is defined here. The private
 * constructor leaves the companion functions as the only way to get them, and each result is a
 * NavDirections for a NavController.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.calculation

import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections

class InvoiceCalculationsFragmentDirections private constructor() {
  companion object {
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
