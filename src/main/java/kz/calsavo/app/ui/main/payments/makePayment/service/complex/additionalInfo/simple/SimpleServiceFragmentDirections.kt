/*
 * Supplies the simple service screen's navigation actions as NavDirections, each one forwarded
 * without arguments to the matching action of MakePaymentNavigationDirections.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.simple

import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class SimpleServiceFragmentDirections private constructor() {

    companion object {

        /**
         * Each factory only forwards, so destinations and action IDs come from
         * MakePaymentNavigationDirections.
         */
        fun openAmountableService(): NavDirections =
            MakePaymentNavigationDirections.openAmountableService()

        fun openComplexService(): NavDirections =
            MakePaymentNavigationDirections.openComplexService()

        fun openPreparePayment(): NavDirections =
            MakePaymentNavigationDirections.openPreparePayment()

        fun openPrepareComplexPayment(): NavDirections =
            MakePaymentNavigationDirections.openPrepareComplexPayment()

        fun openServiceViews(): NavDirections =
            MakePaymentNavigationDirections.openServiceViews()

        fun openLegacyPrepareComplexPayment(): NavDirections =
            MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

        fun openRenamePayment(): NavDirections =
            MakePaymentNavigationDirections.openRenamePayment()

        fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
    }
}
