/*
 * Holds referral results: the phones that are not clients, two amounts, and the referral link.
 */
package kz.calsavo.app.data.remote.model.referral

data class ReferralsResponseDTO(
    val notClientPhones: List<String>,
    val referralAmount: Double,
    val referralLink: String,
    val referralTotalAmount: Double
)
