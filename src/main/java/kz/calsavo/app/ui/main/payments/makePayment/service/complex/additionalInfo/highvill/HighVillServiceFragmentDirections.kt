/*
 * Gives this screen the payment graph's shared navigation actions. Each companion method returns,
 * without arguments, the NavDirections from the same-named MakePaymentNavigationDirections call,
 * so the destinations stay defined in one place.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.highvill

import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * The private constructor blocks instances, so callers use only the companion methods.
 */
class HighVillServiceFragmentDirections private constructor() {
  companion object {
    fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    fun openComplexService(): NavDirections = MakePaymentNavigationDirections.openComplexService()

    fun openPreparePayment(): NavDirections = MakePaymentNavigationDirections.openPreparePayment()

    fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    /**
     * Kept apart from openPrepareComplexPayment and forwards to a separate action.
     */
    fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
