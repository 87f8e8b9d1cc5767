package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Профиль платежей
 */
@Parcelize
data class PaymentProfile(
    var profileId : String,
    var serviceRegion : ServiceRegion
) : Parcelable
