/*
 * Gives the rename screen the same navigation actions as the payment flow by forwarding each
 * factory call to MakePaymentNavigationDirections. The private constructor means only the
 * companion's functions can be used.
 */
package kz.calsavo.app.ui.main.payments.invoice.rename

import kz.calsavo.app.MakePaymentNavigationDirections

class RenameInvoiceFragmentDirections private constructor() {

    companion object {

        fun openAmountableService() = MakePaymentNavigationDirections.openAmountableService()

        fun openComplexService() = MakePaymentNavigationDirections.openComplexService()

        fun openPreparePayment() = MakePaymentNavigationDirections.openPreparePayment()

        fun openPrepareComplexPayment() = MakePaymentNavigationDirections.openPrepareComplexPayment()

        fun openServiceViews() = MakePaymentNavigationDirections.openServiceViews()

        fun openLegacyPrepareComplexPayment() =
            MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

        fun openRenamePayment() = MakePaymentNavigationDirections.openRenamePayment()

        fun openAddCard() = MakePaymentNavigationDirections.openAddCard()

    }

}
