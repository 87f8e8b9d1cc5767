/*
 * Supplies navigation actions for the service views screen as NavDirections, reached only through
 * the companion because the private constructor blocks instances. One action is built against this
 * screen's own destination id and carries no arguments; the other eight forward to
 * MakePaymentNavigationDirections, so shared make-payment actions can be reached under this
 * screen's name.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.serviceViews

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

class ServiceViewsFragmentDirections private constructor() {
  companion object {
    /**
     * This is the only action defined here; ActionOnlyNavDirections pairs the id with an empty
     * argument bundle.
     */
    fun openPrepareComplexPaymentFromViews(): NavDirections =
        ActionOnlyNavDirections(R.id.open_prepare_complex_payment_from_views)

    fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    fun openComplexService(): NavDirections =
        MakePaymentNavigationDirections.openComplexService()

    fun openPreparePayment(): NavDirections =
        MakePaymentNavigationDirections.openPreparePayment()

    fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
