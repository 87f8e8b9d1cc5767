/*
 * Callbacks through which the setup strategy reports whether fingerprint login was completed,
 * cancelled or unavailable.
 */
package kz.calsavo.app.ui.auth.fingerprint_utils.strategies.setup

import kz.calsavo.app.ui.auth.fingerprint_utils.OnFingerprintCallback

interface OnSetFingerprintCallback : OnFingerprintCallback {

    fun onSetupFingerprintComplete()

    fun onSetupFingerprintCancel()

    fun onSetupFingerprintUnavailable()

}
