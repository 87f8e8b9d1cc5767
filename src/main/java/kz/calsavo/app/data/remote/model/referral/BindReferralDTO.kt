/*
 * Carries one link string, the only value passed to bind a referral.
 */
package kz.calsavo.app.data.remote.model.referral

data class BindReferralDTO(
    val link: String
)
