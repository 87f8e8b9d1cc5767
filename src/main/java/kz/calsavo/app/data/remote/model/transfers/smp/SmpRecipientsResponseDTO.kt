/*
 * Parcelable wrapper around the list of SMP recipients that the server returns.
 */
package kz.calsavo.app.data.remote.model.transfers.smp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmpRecipientsResponseDTO(
    val recipients: List<SmpRecipientDTO>
) : Parcelable
