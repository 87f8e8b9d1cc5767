/*
 * Groups the three string identifiers that are sent together in a tokenization request.
 */
package kz.calsavo.app.data.remote.model.samsungpay

data class TokenizationSamsungRequest(
    val externalID: String,
    val clientDeviceId: String,
    val clientWalletAccountId: String
)
