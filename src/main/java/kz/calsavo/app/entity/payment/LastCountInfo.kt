package kz.calsavo.app.entity.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only lastCountSubscriber can change after construction; both dates are optional and default to
 * null.
 */
@Parcelize
data class LastCountInfo(
    var lastCountSubscriber: Double,
    val lastCount: Double,
    val lastCountDateSubscriber: String? = null,
    val lastCountDate: String? = null
) : Parcelable
