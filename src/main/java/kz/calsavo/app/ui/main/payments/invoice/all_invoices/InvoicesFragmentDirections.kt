/*
 * Lists the navigation actions the all-invoices screen can take, as NavDirections with no
 * arguments. Only the invoice-details action is defined against this screen's own action id. All
 * the others forward to MakePaymentNavigationDirections, so the shared payment flow opens the same
 * way from here as from anywhere else. The private constructor leaves only the companion functions
 * usable.
 */
package kz.calsavo.app.ui.main.payments.invoice.all_invoices

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

class InvoicesFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id with an empty argument bundle, so
         * nothing is passed to the details destination.
         */
        fun actionAllInvoicesToInvoiceDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.action_all_invoices_to_invoice_details)

        /**
         * Forwards to the shared payment graph, so changes to that destination are made there, not
         * here.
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
