package kz.calsavo.app.core.crypto

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * The SHA-256 hash of this text as lowercase hex, or null if the platform lacks SHA-256.
 */
fun String.hashed(): String? = try {
    MessageDigest.getInstance("SHA-256")
        .digest(toByteArray(Charsets.UTF_8))
        .joinToString(separator = "") { "%02x".format(it) }
} catch (e: NoSuchAlgorithmException) {
    null
}
