/*
 * Encrypts with Triple DES. The key is built once from the text's UTF-8 bytes, and DESedeKeySpec
 * rejects fewer than 24 of them.
 */
package kz.calsavo.app.core.crypto

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec

/**
 * Triple DES (ECB, PKCS#5 padding) with a 24-byte key given as text.
 */
class DESedeCryptographer(key: String) : Cryptographer {

    private val secretKey = SecretKeyFactory.getInstance(ALGORITHM)
        .generateSecret(DESedeKeySpec(key.toByteArray(Charsets.UTF_8)))

    override fun encrypt(data: ByteArray): ByteArray =
        Cipher.getInstance(TRANSFORMATION).run {
            init(Cipher.ENCRYPT_MODE, secretKey)
            doFinal(data)
        }

    private companion object {
        const val ALGORITHM = "DESede"
        const val TRANSFORMATION = "DESede/ECB/PKCS5Padding"
    }
}
