/*
 * Navigation directions available from the ticket screen. openMoreInfo is a plain action to the
 * details screen, and every other function returns the matching global action from
 * MakePaymentNavigationDirections. None of them carry arguments.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.tickets

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves only the companion functions usable.
 */
class AviabiletTicketServiceFragmentDirections private constructor() {
  companion object {
    /**
     * Has no bundle, so a caller needing detail rows navigates with the id and its own arguments
     * instead.
     */
    public fun openMoreInfo(): NavDirections = ActionOnlyNavDirections(R.id.open_more_info)

    public fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    public fun openComplexService(): NavDirections =
        MakePaymentNavigationDirections.openComplexService()

    public fun openPreparePayment(): NavDirections = MakePaymentNavigationDirections.openPreparePayment()

    public fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    public fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    public fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    public fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    public fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
