/*
 * Holds the same ten card fields as non-null values, with no computed issuer flags.
 */
package kz.calsavo.app.data.remote.model.transfers

data class CardInfoByBinModel(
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
)
