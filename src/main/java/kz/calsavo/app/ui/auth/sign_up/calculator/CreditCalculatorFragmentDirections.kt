/*
 * Provides the navigation actions the credit calculator screen can trigger, each an
 * ActionOnlyNavDirections carrying just a destination action id and no arguments.
 */
package kz.calsavo.app.ui.auth.sign_up.calculator

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class CreditCalculatorFragmentDirections private constructor() {
    companion object {
        fun openCreditInformation(): NavDirections =
            ActionOnlyNavDirections(R.id.open_credit_information)

        fun openCreditContract(): NavDirections =
            ActionOnlyNavDirections(R.id.open_credit_contract)
    }
}
