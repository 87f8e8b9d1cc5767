/*
 * Callbacks through which the transfer strategy reports a confirmed, cancelled or unavailable
 * fingerprint check.
 */
package kz.calsavo.app.ui.auth.fingerprint_utils.strategies.transfer

import kz.calsavo.app.ui.auth.fingerprint_utils.OnFingerprintCallback

interface OnTransferFingerprintCallback : OnFingerprintCallback {

    fun onTransferFingerprintConfirm()

    fun onTransferFingerprintCancel()

    fun onTransferFingerprintUnavailable()

}
