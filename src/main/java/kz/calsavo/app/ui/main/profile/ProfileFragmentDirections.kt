/*
 * Builds argument-free navigation directions for the profile screen, each wrapping one action id.
 * Callers pass the result to a NavController to open addresses, password change, secret question
 * check, period change or code word change. The private constructor leaves only the companion
 * functions for callers to use.
 */
package kz.calsavo.app.ui.main.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class ProfileFragmentDirections private constructor() {
  companion object {
    fun openAddressesAction(): NavDirections = ActionOnlyNavDirections(R.id.open_addresses_action)

    fun openPasswordChangeAction(): NavDirections =
      ActionOnlyNavDirections(R.id.open_password_change_action)

    fun openSecretQuestionCheckAction(): NavDirections =
      ActionOnlyNavDirections(R.id.open_secret_question_check_action)

    fun openPeriodChangeAction(): NavDirections =
      ActionOnlyNavDirections(R.id.open_period_change_action)

    fun openCodeWordChangeAction(): NavDirections =
      ActionOnlyNavDirections(R.id.open_code_word_change_action)
  }
}
