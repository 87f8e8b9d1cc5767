/*
 * Holds a template's ID, its name and regular-transfer settings, which are typed as the UI-layer
 * CreateRegularTransferPost.
 */
package kz.calsavo.app.data.remote.model.transfers.template

import kz.calsavo.app.ui.main.transfers.makeTransfer.template.view.CreateRegularTransferPost

data class SaveTransferTemplateDTO(
    val templateId: String,
    val name: String,
    val regularTransferTemplateSettings: List<CreateRegularTransferPost>
)
