/*
 * Lists the navigation actions available from the currency exchange screen. Each one delegates to
 * MakePaymentNavigationDirections, so this screen reaches the same destinations as the shared
 * make-payment graph. The private constructor means callers only use the companion functions, and
 * none of them take arguments.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.exchange

import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections

class CurrencyExchangeServiceFragmentDirections private constructor() {
  companion object {
    fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    fun openComplexService(): NavDirections = MakePaymentNavigationDirections.openComplexService()

    fun openPreparePayment(): NavDirections = MakePaymentNavigationDirections.openPreparePayment()

    fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    /**
     * Like its siblings, this returns the shared graph's action unchanged and adds nothing
     * specific to this fragment.
     */
    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
