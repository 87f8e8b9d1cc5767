/*
 * Gives the services screen the shared make-payment navigation actions under its own name. Each of
 * the eight functions returns the matching action from MakePaymentNavigationDirections unchanged.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.services

import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * The constructor is private, so callers use only the companion functions.
 */
class ServicesFragmentDirections private constructor() {
    companion object {
        fun openAmountableService(): NavDirections = MakePaymentNavigationDirections.openAmountableService()
        fun openComplexService(): NavDirections = MakePaymentNavigationDirections.openComplexService()
        fun openPreparePayment(): NavDirections = MakePaymentNavigationDirections.openPreparePayment()
        fun openPrepareComplexPayment(): NavDirections = MakePaymentNavigationDirections.openPrepareComplexPayment()
        fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()
        fun openLegacyPrepareComplexPayment(): NavDirections = MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()
        fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()
        fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
    }
}
