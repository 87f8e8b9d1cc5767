/*
 * Typed navigation actions for this screen; the companion builds one argument-free action to the
 * secret-question check.
 */
package kz.calsavo.app.ui.main.profile.password.change

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class ChangePasswordFragmentDirections private constructor() {

  public companion object {
    public fun openSecretQuestionCheckAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_secret_question_check_action)
  }
}
