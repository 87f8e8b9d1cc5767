/*
 * Navigation entry points for the agreements screen, exposed only through companion functions
 * because the constructor is private. openAgreementInfo wraps the local action in argument-free
 * ActionOnlyNavDirections, whereas the fragment itself navigates by action id with a bundle. Every
 * other function forwards to the matching MakePaymentNavigationDirections action, so this screen
 * can reach the make-payment flow's shared destinations.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.agreement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

class AgreementsServiceFragmentDirections private constructor() {
  companion object {
    fun openAgreementInfo(): NavDirections = ActionOnlyNavDirections(R.id.open_agreement_info)

    fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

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
