/*
 * Wraps the argument-free open_qr_scan_action id as NavDirections in a holder that cannot be
 * instantiated.
 */
package kz.calsavo.app.ui.ashyq.status

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class AshyqStatusFragmentDirections private constructor() {
  companion object {
    fun openQrScanAction(): NavDirections = ActionOnlyNavDirections(R.id.open_qr_scan_action)
  }
}
