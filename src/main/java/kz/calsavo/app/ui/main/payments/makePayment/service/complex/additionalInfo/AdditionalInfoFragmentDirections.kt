/*
 * Exposes the navigation actions reachable from the additional info screen as companion calls.
 * Each method returns the NavDirections built by the matching MakePaymentNavigationDirections
 * function, and the private constructor keeps the holder from being instantiated.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo

import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections

class AdditionalInfoFragmentDirections private constructor() {
  public companion object {
    /**
     * None of these functions take parameters and all of them only forward, so any change to an
     * action belongs in MakePaymentNavigationDirections.
     */
    public fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    public fun openComplexService(): NavDirections =
        MakePaymentNavigationDirections.openComplexService()

    public fun openPreparePayment(): NavDirections =
        MakePaymentNavigationDirections.openPreparePayment()

    public fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    public fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    public fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    public fun openRenamePayment(): NavDirections =
        MakePaymentNavigationDirections.openRenamePayment()

    public fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
