/*
 * Supplies navigation directions for the edit-template screen, with no arguments attached. The
 * first two return this screen's own actions by id; the rest delegate to
 * MakePaymentNavigationDirections. Callers that need arguments must add them separately.
 */
package kz.calsavo.app.ui.main.payments.templates.edit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class EditPaymentTemplateFragmentDirections private constructor() {
  companion object {
    fun openRegularPaymentSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.open_regular_payment_settings)

    fun openRegularPaymentDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.open_regular_payment_details)

    /**
     * The delegating functions only forward, so their targets are set by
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

    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
