/*
 * Pairs a transfer ID with a template name for saving.
 */
package kz.calsavo.app.data.remote.model.transfers.template

data class SaveGoldenCrownTransferRequestDTO(
    val transferId: String,
    val templateName: String
)
