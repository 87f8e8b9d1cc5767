/*
 * Groups a required profile with settings and a payment profile, either of which may be absent.
 */
package kz.calsavo.app.ui.main.profile.usecase

import kz.calsavo.app.entity.PaymentProfile

data class UserProfileAndSettingsResponse(
    val profile: UserProfileResponse,
    val settings: UserSettingsResponse?,
    val paymentProfile: PaymentProfile?
)
