/*
 * Card PAN paired with its transfer destination product, made Parcelable through Parcelize so it
 * can travel in a Bundle.
 */
package kz.calsavo.app.data.remote.model.transfers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PanProfileTransferDestinationProductDTO(
    val cardPan: String,
    val profileProduct: ProfileTransferDestinationProductDTO,
) : Parcelable
