/*
 * Non-null card details whose issuer country number is checked against two fixed codes by computed
 * flags.
 */
package kz.calsavo.app.data.remote.model.transfers

data class CardInfoByBinDvo(
    val id: String,
    val name: String,
    val order: Long,
    val lang: String,
    val isForteBank: Boolean,
    val paymentSystem: String,
    val issuer: String,
    val issuerCountry: Long,
    val logoUrl: String,
    val psLogoUrl: String,
) {
    /**
     * Recomputed on each read; issuerCountry 398 yields true, any other value false.
     */
    val isKzIssuerCode: Boolean get() = issuerCountry == KZ_ISSUER_CODE
    val isChinaIssuerCode: Boolean get() = issuerCountry == CHINA_ISSUER_CODE

    companion object {
        private const val KZ_ISSUER_CODE = 398L
        private const val CHINA_ISSUER_CODE = 156L
    }
}
