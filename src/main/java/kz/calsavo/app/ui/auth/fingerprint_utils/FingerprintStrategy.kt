/*
 * A biometric flow that can be started, or asked whether usable hardware exists.
 */
package kz.calsavo.app.ui.auth.fingerprint_utils

interface FingerprintStrategy {
    fun execute()
    fun isHardwareSupport(): Boolean
}
