/*
 * Parcelable carrier of one field, the destination product's short client name.
 */
package kz.calsavo.app.data.remote.model.transfers.smp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmpDestinationProductResponseDTO(
    val shortClientName: String
) : Parcelable
