/*
 * Exposes navigation directions for the QR scanner that delegate one-to-one to
 * MakePaymentNavigationDirections, so scanner code can reach shared payment destinations through
 * its own entry point.
 */
package kz.calsavo.app.ui.main.qrscan

import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * The private constructor keeps instances from being created; only the companion functions are
 * used.
 */
class QrScannerFragmentDirections private constructor() {
    companion object {
        /**
         * Each function returns a new NavDirections from the shared graph without adding
         * arguments.
         */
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
