/*
 * Exposes navigation actions for the save-template screen. Each function forwards to the matching
 * action in MakePaymentNavigationDirections and returns the same NavDirections, so this screen
 * shares the make-payment graph's global routes.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * With a private constructor and only companion functions, this class is used only through
 * SavePaymentToTemplatesFragmentDirections.openX() calls.
 */
class SavePaymentToTemplatesFragmentDirections private constructor() {
  companion object {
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
