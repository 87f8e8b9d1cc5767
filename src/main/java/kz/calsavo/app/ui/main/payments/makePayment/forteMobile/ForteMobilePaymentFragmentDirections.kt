/*
 * Builds the argument-free navigation action to the prepare-payment destination; the private
 * constructor leaves the companion function as the only entry point.
 */
package kz.calsavo.app.ui.main.payments.makePayment.forteMobile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class ForteMobilePaymentFragmentDirections private constructor() {

    companion object {
        fun openPreparePayment(): NavDirections =
            ActionOnlyNavDirections(R.id.open_prepare_payment)
    }
}
