/*
 * Rows for a transfer details list: a header text, a titled value with optional color and logo, or
 * a divider.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.details.adapter

sealed class TransferDetailsItem {
    class Header(val value: String) : TransferDetailsItem()
    class Item(
        val title: String,
        val value: String,
        val color: String?,
        val logo: String?
    ) : TransferDetailsItem()

    object Divider : TransferDetailsItem()
}
