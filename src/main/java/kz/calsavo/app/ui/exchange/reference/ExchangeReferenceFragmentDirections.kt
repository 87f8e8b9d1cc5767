/*
 * Supplies argument-free navigation actions from the exchange reference screen to its FAQ,
 * agreement and onboarding destinations, each built only from an action id.
 */
package kz.calsavo.app.ui.exchange.reference

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class ExchangeReferenceFragmentDirections private constructor() {
  companion object {
    fun openFaq(): NavDirections = ActionOnlyNavDirections(R.id.open_faq)

    fun openAgreement(): NavDirections = ActionOnlyNavDirections(R.id.open_agreement)

    fun openOnboardingDest(): NavDirections = ActionOnlyNavDirections(R.id.open_onboarding_dest)
  }
}
