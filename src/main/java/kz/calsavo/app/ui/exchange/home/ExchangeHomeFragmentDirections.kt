/*
 * Builds navigation actions from the exchange home screen. Each function wraps one fixed action id
 * in ActionOnlyNavDirections, which carries no arguments.
 */
package kz.calsavo.app.ui.exchange.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
class ExchangeHomeFragmentDirections private constructor() {
  companion object {
    fun openBids(): NavDirections =
      ActionOnlyNavDirections(R.id.open_bids)

    fun openMyBids(): NavDirections =
      ActionOnlyNavDirections(R.id.open_my_bids)

    fun openReferences(): NavDirections =
      ActionOnlyNavDirections(R.id.open_references)

    fun openCreateBid(): NavDirections =
      ActionOnlyNavDirections(R.id.open_create_bid)

    fun openSettings(): NavDirections =
      ActionOnlyNavDirections(R.id.open_settings)

    fun openGraph(): NavDirections =
      ActionOnlyNavDirections(R.id.open_graph)
  }
}
