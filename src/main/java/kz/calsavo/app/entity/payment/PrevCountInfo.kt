package kz.calsavo.app.entity.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrevCountInfo(
    var prevCountSubscriber: Double,
    val previousCount: Double,
    val previousCountDateSubscriber: String? = null,
    val previousCountDate: String? = null
) : Parcelable
