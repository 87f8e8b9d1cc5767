package kz.calsavo.app.entity.transfer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A country that phone transfers can go to: its dialing code (without "+"), flag and phone mask.
 */
@Parcelize
data class TransferCountryCode(
    val code: String,
    val name: String,
    val flagUrl: String?,
    val mask: String?
) : Parcelable
