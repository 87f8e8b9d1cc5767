/*
 * Carries an entry's status title, logo and color, each possibly absent.
 */
package kz.calsavo.app.data.remote.model.transfers.history

data class TransfersHistoryItemStatusResponseDTO (
    val title: String?,
    val logo: String?,
    val color: String?
)
