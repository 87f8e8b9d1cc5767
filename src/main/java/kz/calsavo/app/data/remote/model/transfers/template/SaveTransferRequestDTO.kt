/*
 * Saves a transfer under a template name, with regular-transfer entries typed as the UI-layer
 * CreateRegularTransferPost class.
 */
package kz.calsavo.app.data.remote.model.transfers.template

import kz.calsavo.app.ui.main.transfers.makeTransfer.template.view.CreateRegularTransferPost

data class SaveTransferRequestDTO(
    val transferId: String,
    val transferTemplateName: String,
    val regularTransfers: List<CreateRegularTransferPost>
)
