/*
 * Offers a single navigation action with no arguments, built from the open_calculator_action id,
 * from a class that cannot be instantiated.
 */
package kz.calsavo.app.ui.products.issue.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class LoanQuestionnaireFragmentDirections private constructor() {
    companion object {
        fun openCalculatorAction(): NavDirections =
            ActionOnlyNavDirections(R.id.open_calculator_action)
    }
}
