package kz.calsavo.app.data.remote.model.samsungpay

/**
 * The opaque payload that Samsung Pay needs to add the card.
 */
data class TokenizationSamsungResponse(
    val payload: String
)
