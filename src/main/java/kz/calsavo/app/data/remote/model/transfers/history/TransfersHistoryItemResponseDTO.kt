/*
 * Holds one transfer history entry as it arrives from the server; Gson reads its logo from the
 * dstLogo key, and TransfersHistoryMapper converts it.
 */
package kz.calsavo.app.data.remote.model.transfers.history

import com.google.gson.annotations.SerializedName
import java.util.Date

data class TransfersHistoryItemResponseDTO (
    val transferId: String,
    val transferType: String,
    val destinationName: String,
    val amount: String,
    val statusProperty: TransfersHistoryItemStatusResponseDTO,
    @SerializedName("dstLogo") val destinationLogo: String,
    val createdAt: Date,
    val bank: String? = null
)
