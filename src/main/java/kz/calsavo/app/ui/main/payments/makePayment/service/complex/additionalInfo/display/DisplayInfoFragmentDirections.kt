/*
 * For DisplayInfoFragment, exposes the actions defined in MakePaymentNavigationDirections, and
 * each function returns the matching NavDirections unchanged. The private constructor makes the
 * companion functions the only entry points, so callers write calls such as
 * DisplayInfoFragmentDirections.openAddCard().
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.display

import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections

class DisplayInfoFragmentDirections private constructor() {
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
