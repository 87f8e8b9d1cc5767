/*
 * Gives this screen the navigation actions of the shared make-payment graph. Each action takes no
 * arguments and returns the matching NavDirections from MakePaymentNavigationDirections unchanged.
 * Every call passes through the companion object.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.ktek

import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class InvoiceKtekCounterFragmentDirections private constructor() {
  public companion object {
    public fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    public fun openComplexService(): NavDirections =
        MakePaymentNavigationDirections.openComplexService()

    public fun openPreparePayment(): NavDirections =
        MakePaymentNavigationDirections.openPreparePayment()

    public fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    public fun openServiceViews(): NavDirections =
        MakePaymentNavigationDirections.openServiceViews()

    public fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    public fun openRenamePayment(): NavDirections =
        MakePaymentNavigationDirections.openRenamePayment()

    public fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
