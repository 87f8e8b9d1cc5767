/*
 * Offers an argument-free navigation action to the issue-card destination through its companion;
 * the private constructor blocks outside instantiation.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class NewCardConfirmFragmentDirections private constructor() {
  companion object {
    fun issueCard(): NavDirections = ActionOnlyNavDirections(R.id.issue_card)
  }
}
