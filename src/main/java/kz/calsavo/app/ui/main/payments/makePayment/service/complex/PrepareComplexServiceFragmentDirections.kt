/*
 * Builds navigation directions for every destination reachable from the prepare-complex-service
 * screen. The class has a private constructor and is never instantiated, so callers use only the
 * companion functions. The first group wraps this screen's own action ids in
 * ActionOnlyNavDirections. The second group forwards to MakePaymentNavigationDirections for
 * actions defined on the enclosing payment graph. No function takes parameters, so every direction
 * carries an empty argument bundle.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

class PrepareComplexServiceFragmentDirections private constructor() {
  companion object {
    /**
     * Each ActionOnlyNavDirections here holds just an action id; navigating with it fails if the
     * current destination cannot resolve that id.
     */
    fun openQrFragment(): NavDirections = ActionOnlyNavDirections(R.id.open_qr_fragment)

    fun openInvoice(): NavDirections = ActionOnlyNavDirections(R.id.open_invoice)

    fun openKtekInvoice(): NavDirections = ActionOnlyNavDirections(R.id.open_ktek_invoice)

    fun openErcInvoice(): NavDirections = ActionOnlyNavDirections(R.id.open_erc_invoice)

    fun openComplexServices(): NavDirections = ActionOnlyNavDirections(R.id.open_complex_services)

    fun openHighVill(): NavDirections = ActionOnlyNavDirections(R.id.open_high_vill)

    fun openAgreementServices(): NavDirections =
        ActionOnlyNavDirections(R.id.open_agreement_services)

    fun openCurrencyExchange(): NavDirections =
        ActionOnlyNavDirections(R.id.open_currency_exchange)

    fun openSimpleService(): NavDirections = ActionOnlyNavDirections(R.id.open_simple_service)

    fun openPayAviabilet(): NavDirections = ActionOnlyNavDirections(R.id.open_pay_aviabilet)

    /**
     * From here on the directions are those built by MakePaymentNavigationDirections, so their
     * action ids and arguments come from it.
     */
    fun openAmountableService(): NavDirections = MakePaymentNavigationDirections.openAmountableService()

    fun openComplexService(): NavDirections = MakePaymentNavigationDirections.openComplexService()

    fun openPreparePayment(): NavDirections = MakePaymentNavigationDirections.openPreparePayment()

    fun openPrepareComplexPayment(): NavDirections = MakePaymentNavigationDirections.openPrepareComplexPayment()

    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
