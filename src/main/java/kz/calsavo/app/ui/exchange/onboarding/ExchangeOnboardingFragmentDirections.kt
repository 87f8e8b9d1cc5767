/*
 * Typed navigation directions for the three actions leaving onboarding, each carrying only an
 * action id and no arguments; the private constructor leaves the companion factories as the only
 * entry.
 */
package kz.calsavo.app.ui.exchange.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class ExchangeOnboardingFragmentDirections private constructor() {
  companion object {
    fun openHomeAction(): NavDirections = ActionOnlyNavDirections(R.id.open_home_action)

    fun openAgreement(): NavDirections = ActionOnlyNavDirections(R.id.open_agreement)

    fun openReferences(): NavDirections = ActionOnlyNavDirections(R.id.open_references)
  }
}
