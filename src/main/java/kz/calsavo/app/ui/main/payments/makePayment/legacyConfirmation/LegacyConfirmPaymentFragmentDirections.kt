/*
 * Navigation directions for the legacy confirmation screen: one action of its own for saving a
 * payment template, with every other method forwarding to the same-named action of
 * MakePaymentNavigationDirections.
 */
package kz.calsavo.app.ui.main.payments.makePayment.legacyConfirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

/**
 * Used only through the companion; the private constructor keeps the class from being
 * instantiated.
 */
class LegacyConfirmPaymentFragmentDirections private constructor() {
  companion object {
    /**
     * The only action here built from this screen's own action id, and it carries no arguments.
     */
    fun savePaymentTemplateAction(): NavDirections =
        ActionOnlyNavDirections(R.id.save_payment_template_action)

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
