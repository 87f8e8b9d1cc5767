/*
 * Supplies the navigation action that leads from the secret-question check screen to the screen
 * where the secret question is changed.
 */
package kz.calsavo.app.ui.main.profile.secretQuestion.check

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class CheckSecretQuestionFragmentDirections private constructor() {
    companion object {
        fun openSecretQuestionChangeAction(): NavDirections = ActionOnlyNavDirections(R.id.open_secret_question_change_action)
    }
}
