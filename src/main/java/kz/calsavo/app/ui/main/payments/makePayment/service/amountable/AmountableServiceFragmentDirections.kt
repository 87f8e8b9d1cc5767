/*
 * Navigation directions for the amountable service screen, each method returning the same-named
 * MakePaymentNavigationDirections directions, so any destination or argument change there applies
 * here too.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.amountable

import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * Used only through the companion; the private constructor prevents instances, and unlike the
 * legacy confirmation directions it has no action of its own.
 */
class AmountableServiceFragmentDirections private constructor() {
  companion object {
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

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
