/*
 * Holds one transfer's details and flattens its detail rows into ValueItem pairs. The pairs list
 * defaults to a mapping of transactionProperties, so the two lists stay in step unless a caller
 * passes its own.
 */
package kz.calsavo.app.domain.transfers.entity

import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.ValueItem
import kz.calsavo.app.ui.main.transfers.history.transfer.details.adapter.TransferDetailsItem

/**
 * An Item keeps its title and value, a Header gets the HEADER marker as its title, and any other
 * subtype becomes an empty pair.
 */
fun TransferDetailsItem.toValueItem(): ValueItem {
    return if (this is TransferDetailsItem.Item)
        ValueItem(title, value)
    else if (this is TransferDetailsItem.Header)
        ValueItem(HEADER, value)
    else ValueItem("", "")
}
const val HEADER = "Header"
data class TransferDetails(
        val id: String,
        val title: String?,
        val transactionProperties: List<TransferDetailsItem>,
        val transactionPropertiesValuesItem: List<ValueItem> = transactionProperties.map { it.toValueItem() },
        val status: TransferStatus,
        val canGetCheck: Boolean,
        val canCreateTemplate: Boolean,
        val isPossibleToRepeatTransfer: Boolean,
        val repeatTransfer: RepeatTransfer,
        val templateName: String?
)
