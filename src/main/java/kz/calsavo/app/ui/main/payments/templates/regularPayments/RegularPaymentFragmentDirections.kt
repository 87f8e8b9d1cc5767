/*
 * Lists the navigation actions available from the regular-payment screen. Each one returns the
 * matching action of MakePaymentNavigationDirections, so its destination is defined there and not
 * here. The private constructor leaves the companion functions as the only way in. None of them
 * take arguments, so any data for the target screen has to be passed separately.
 */
package kz.calsavo.app.ui.main.payments.templates.regularPayments

import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections

class RegularPaymentFragmentDirections private constructor() {
    companion object {
        fun openAmountableService(): NavDirections = MakePaymentNavigationDirections.openAmountableService()

        fun openComplexService(): NavDirections = MakePaymentNavigationDirections.openComplexService()

        fun openPreparePayment(): NavDirections = MakePaymentNavigationDirections.openPreparePayment()

        fun openPrepareComplexPayment(): NavDirections = MakePaymentNavigationDirections.openPrepareComplexPayment()

        fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

        fun openLegacyPrepareComplexPayment(): NavDirections =
            MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

        fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

        fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
    }
}
