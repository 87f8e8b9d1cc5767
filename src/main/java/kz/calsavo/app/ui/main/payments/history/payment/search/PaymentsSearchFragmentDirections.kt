/*
 * Creates navigation directions for the search screen. Each factory wraps a single action id
 * without arguments, so a destination that needs data gets a Bundle passed separately.
 */
package kz.calsavo.app.ui.main.payments.history.payment.search

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class PaymentsSearchFragmentDirections private constructor() {
  companion object {
    fun openSearchResultsAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_search_results_action)

    fun openSearchProviders(): NavDirections =
        ActionOnlyNavDirections(R.id.open_search_providers)
  }
}
