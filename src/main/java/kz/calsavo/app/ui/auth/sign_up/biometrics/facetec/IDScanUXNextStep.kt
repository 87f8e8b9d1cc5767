package kz.calsavo.app.ui.auth.sign_up.biometrics.facetec

import kz.calsavo.app.core.utils.TextResource

/**
 * IDScanUXNextStep
 * This determines the next logical step in the app UX.
 *
 * Three cases:
 * Succeed:  FaceTec IDScan was a success and the session can proceed with the scan result blob.
 * Retry:  The scan failed, but a new attempt can be made.
 * Cancel:  The scan failed and the session stops.
 */
sealed class IDScanUXNextStep {
    /**
     * An object indicating a successful state
     */
    data class Succeed(val scanResultBlob: String): IDScanUXNextStep()

    /**
     * Failed, but can start a new UX Session with new data
     */
    data class Retry(val message: TextResource): IDScanUXNextStep()

    /**
     * Stop, Failed
     */
    data class Cancel(val message: TextResource): IDScanUXNextStep()
}
