/*
 * Gives a navigation action for the home screen, using the same open_home_action id that
 * goToHomePage navigates with.
 */
package kz.calsavo.app.ui.exchange.agreement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class ExchangeAgreementFragmentDirections private constructor() {
    companion object {
        fun openHomeAction(): NavDirections =
            ActionOnlyNavDirections(R.id.open_home_action)
    }
}
