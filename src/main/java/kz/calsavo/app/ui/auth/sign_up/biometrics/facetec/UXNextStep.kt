/*
 * Sealed outcome of a scan: success carries the result blob string, while retry and cancel each
 * carry a message.
 */
package kz.calsavo.app.ui.auth.sign_up.biometrics.facetec

import kz.calsavo.app.core.utils.TextResource

sealed class UXNextStep {
    data class Succeed(val scanResultBlob: String): UXNextStep()
    data class Retry(val message: TextResource): UXNextStep()
    data class Cancel(val message: TextResource): UXNextStep()
}
