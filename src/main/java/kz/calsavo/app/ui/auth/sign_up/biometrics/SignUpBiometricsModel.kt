package kz.calsavo.app.ui.auth.sign_up.biometrics

import kotlin.text.removePrefix
import kotlin.text.removeSuffix
import kz.calsavo.app.domain.auth.facetec.FaceTecParams

/**
 * Модель экрана прохождения биометрической идентификации
 * @property faceTecSessionToken токен сессии начатой с сервером FaceTec
 * @property faceTecParams параметры для инициализации SDK FaceTec
 *
 */
class SignUpBiometricsModel(
    private val faceTecSessionToken: String,
    private val faceTecParams: FaceTecParams
) {
    val sessionToken: String
        get() = faceTecSessionToken

    val deviceLicenseKeyIdentifier: String
        get() = faceTecParams.deviceLicenseKeyIdentifier

    val appLicenseKey: String
        get() = faceTecParams.appLicenseKey

    /**
     * Strips PEM markers if present, then puts each on its own line. "ABC" and "-----BEGIN PUBLIC
     * KEY-----ABC-----END PUBLIC KEY-----" both give the BEGIN line, "ABC" and the END line. A
     * trailing newline after the END marker stops its removal.
     */
    val publicFaceMapEncryptionKey: String
        get() = PREFIX + "\n" + faceTecParams.publicFaceMapEncryptionKey
            .removePrefix(PREFIX)
            .removeSuffix(SUFFIX) + "\n" + SUFFIX

    companion object {
        private const val PREFIX = "-----BEGIN PUBLIC KEY-----"
        private const val SUFFIX = "-----END PUBLIC KEY-----"
    }
}
