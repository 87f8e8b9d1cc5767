/*
 * Encrypts raw bytes and returns the cipher bytes.
 */
package kz.calsavo.app.core.crypto

interface Cryptographer {
    fun encrypt(data: ByteArray): ByteArray
}
