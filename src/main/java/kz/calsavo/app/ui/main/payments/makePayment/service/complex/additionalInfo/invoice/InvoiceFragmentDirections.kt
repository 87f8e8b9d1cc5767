/*
 * Companion-only factory of NavDirections for this screen, with a private constructor that
 * prevents instances. openEdit and openPayerInfo wrap this screen's own action ids and carry no
 * arguments. The other methods delegate to MakePaymentNavigationDirections for actions shared
 * across the payment flow. InvoiceFragment does not use these methods; it navigates by raw id with
 * explicit bundles.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

public class InvoiceFragmentDirections private constructor() {
  public companion object {
    public fun openEdit(): NavDirections = ActionOnlyNavDirections(R.id.open_edit)

    public fun openPayerInfo(): NavDirections = ActionOnlyNavDirections(R.id.open_payer_info)

    public fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    public fun openComplexService(): NavDirections =
        MakePaymentNavigationDirections.openComplexService()

    public fun openPreparePayment(): NavDirections =
        MakePaymentNavigationDirections.openPreparePayment()

    public fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    public fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    public fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    public fun openRenamePayment(): NavDirections =
        MakePaymentNavigationDirections.openRenamePayment()

    public fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
