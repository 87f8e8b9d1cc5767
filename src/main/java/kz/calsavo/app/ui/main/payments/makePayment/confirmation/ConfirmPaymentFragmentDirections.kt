/*
 * Lists the navigation actions available from the confirmation screen; eight of the nine return
 * the matching action from MakePaymentNavigationDirections unchanged, and one builds a bare action
 * from a resource id.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves only the companion functions to call.
 */
class ConfirmPaymentFragmentDirections private constructor() {
  companion object {
    fun openPreparePayment(): NavDirections = MakePaymentNavigationDirections.openPreparePayment()

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    fun openAmountableService(): NavDirections = MakePaymentNavigationDirections.openAmountableService()

    fun openComplexService(): NavDirections = MakePaymentNavigationDirections.openComplexService()

    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    fun openPrepareComplexPayment(): NavDirections = MakePaymentNavigationDirections.openPrepareComplexPayment()

    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()

    /**
     * This action carries no arguments; the fragment navigates to the same id directly so it can
     * pass the template bundle.
     */
    fun savePaymentTemplateAction(): NavDirections =
        ActionOnlyNavDirections(R.id.save_payment_template_action)
  }
}
