/*
 * Adds the three results of the auth flow: confirmed, cancelled or refused, and biometrics
 * unavailable.
 */
package kz.calsavo.app.ui.auth.fingerprint_utils.strategies.authenticate

import kz.calsavo.app.ui.auth.fingerprint_utils.OnFingerprintCallback

interface OnAuthFingerprintCallback : OnFingerprintCallback {
    fun onAuthenticateFingerprintConfirm()
    fun onAuthenticateFingerprintCancel()
    fun onAuthenticateFingerprintUnavailable()
}
