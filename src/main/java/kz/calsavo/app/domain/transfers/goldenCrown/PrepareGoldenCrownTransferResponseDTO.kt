/*
 * Holds the result of preparing a transfer: its id, the source and receiver details, and the
 * amounts as strings.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key rate to exchangeRate, which may be null.
 */
data class PrepareGoldenCrownTransferResponseDTO(
    val transferId: String,
    val sourceDetails: List<GoldenCrownInputDetailsDTO>,
    val receiverDetails: List<GoldenCrownInputDetailsDTO>,
    val amount: String,
    val currency: String,
    val fee: String,
    val total: String,
    @SerializedName("rate")
    val exchangeRate: String?
)
