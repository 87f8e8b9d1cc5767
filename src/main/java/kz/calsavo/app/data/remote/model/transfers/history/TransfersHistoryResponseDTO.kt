/*
 * Wraps history items and an integer total, both converted by TransfersHistoryMapper.
 */
package kz.calsavo.app.data.remote.model.transfers.history

data class TransfersHistoryResponseDTO(
    val historyItems: List<TransfersHistoryItemResponseDTO>,
    val total: Int
)
