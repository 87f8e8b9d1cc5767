/*
 * Same shape as SaveTransferRequestDTO, but regular settings use
 * RegularTransferTemplateSettingsDTO instead of CreateRegularTransferPost.
 */
package kz.calsavo.app.data.remote.model.transfers.template

data class SaveTransferRequestDTOV2(
    val transferId: String,
    val transferTemplateName: String,
    val regularTransferTemplateSettings: List<RegularTransferTemplateSettingsDTO>
)
