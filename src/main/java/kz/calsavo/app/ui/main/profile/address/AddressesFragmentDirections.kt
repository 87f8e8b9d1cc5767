/*
 * Builds navigation directions for this screen; openAddressAction returns an action with no
 * arguments that targets open_address_action.
 */
package kz.calsavo.app.ui.main.profile.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class AddressesFragmentDirections private constructor() {
  companion object {
    fun openAddressAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_address_action)
  }
}
