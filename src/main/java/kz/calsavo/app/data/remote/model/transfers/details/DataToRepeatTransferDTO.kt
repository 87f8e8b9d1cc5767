/*
 * Holds the flags and nullable inputs needed to repeat a transfer: prepared data, template id or
 * web-view input.
 */
package kz.calsavo.app.data.remote.model.transfers.details

data class DataToRepeatTransferDTO(
    val isMadeFromTemplate: Boolean,
    val canMakeTransferFromTemplate: Boolean,
    val preparedInput: PreparedInputToRepeat?,
    val transferTemplateId: String?,
    val webViewInput: WebViewInput?
)
