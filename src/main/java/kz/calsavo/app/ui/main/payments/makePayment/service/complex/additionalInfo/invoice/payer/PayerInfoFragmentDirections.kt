/*
 * Lists the navigation actions available from the payer info screen. Each one returns the action
 * of the same name from MakePaymentNavigationDirections and passes no arguments.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.payer

import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * The private constructor prevents instances, so callers use only the companion functions.
 */
class PayerInfoFragmentDirections private constructor() {
  companion object {
    /**
     * Any screen using these gets the same NavDirections as calling
     * MakePaymentNavigationDirections directly.
     */
    fun openAmountableService(): NavDirections = MakePaymentNavigationDirections.openAmountableService()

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
