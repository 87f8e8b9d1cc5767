package kz.calsavo.app.domain.gift

/**
 * allContactsSize counts contacts, while noneForteContactsSize counts phone numbers.
 */
data class ReferralsResponse(
    val allContactsSize: Int,
    val noneForteContactsSize: Int,
    val referralAmount: Double,
    val referralLink: String,
    val cardsLink: String
)
