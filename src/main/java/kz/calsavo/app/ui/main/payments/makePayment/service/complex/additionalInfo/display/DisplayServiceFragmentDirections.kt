/*
 * Offers factory methods for the navigation actions reachable from the display service screen. The
 * private constructor leaves the companion object as the only entry point.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.display

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

class DisplayServiceFragmentDirections private constructor() {
  companion object {
    /**
     * Builds an action with only the destination id and no arguments, while the fragment navigates
     * to this id directly with its own bundle. The other methods return the shared
     * payment-navigation actions as they are.
     */
    fun openDisplayInfo(): NavDirections = ActionOnlyNavDirections(R.id.open_display_info)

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
