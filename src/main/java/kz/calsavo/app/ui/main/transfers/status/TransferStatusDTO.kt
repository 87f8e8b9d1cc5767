/*
 * Raw transfer status: a status string plus an optional error message.
 */
package kz.calsavo.app.ui.main.transfers.status

data class TransferStatusDTO(
    val status: String,
    val errorMessage: String?
)
