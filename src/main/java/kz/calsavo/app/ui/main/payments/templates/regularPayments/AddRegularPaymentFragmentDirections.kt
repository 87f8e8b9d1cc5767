/*
 * Exposes navigation actions for the add-regular-payment screen by forwarding each call to the
 * matching factory on MakePaymentNavigationDirections, so this screen reuses the shared payment
 * flow's destinations.
 */
package kz.calsavo.app.ui.main.payments.templates.regularPayments

import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * The private constructor leaves the companion object as the only way to use these directions.
 */
class AddRegularPaymentFragmentDirections private constructor() {
    companion object {
        fun openPreparePayment() = MakePaymentNavigationDirections.openPreparePayment()
        fun openPrepareComplexPayment() = MakePaymentNavigationDirections.openPrepareComplexPayment()
        fun openAmountableService() = MakePaymentNavigationDirections.openAmountableService()
        fun openServiceViews() = MakePaymentNavigationDirections.openServiceViews()
        fun openComplexService() = MakePaymentNavigationDirections.openComplexService()
        fun openLegacyPrepareComplexPayment() =
            MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

        fun openRenamePayment() = MakePaymentNavigationDirections.openRenamePayment()
        fun openAddCard() = MakePaymentNavigationDirections.openAddCard()
    }
}
