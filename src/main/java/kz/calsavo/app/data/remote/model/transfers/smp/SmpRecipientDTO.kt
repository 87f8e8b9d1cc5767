/*
 * Parcelable SMP recipient: an id, a localized display name and a logo URL.
 */
package kz.calsavo.app.data.remote.model.transfers.smp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmpRecipientDTO(
    val id: String,
    val localizationName: String,
    val logoUrl: String
) : Parcelable
