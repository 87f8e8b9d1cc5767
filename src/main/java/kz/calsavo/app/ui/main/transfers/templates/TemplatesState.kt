/*
 * Holds the items the templates screen shows and the state of its search bar and refresh
 * indicator.
 */
package kz.calsavo.app.ui.main.transfers.templates

import kz.calsavo.app.ui.main.transfers.templates.adapter.TransferTemplateItem

class TemplatesState(
    val items: List<Any>,
    val showSearchBar: Boolean,
    val isRefreshing: Boolean = false
) {
    /**
     * True unless the first item is a placeholder; an empty list counts as content.
     */
    fun hasSearchContent() = items.firstOrNull()?.let {
        it !is TransferTemplateItem.LoadingItem && it !is TransferTemplateItem.ErrorItem && it !is TransferTemplateItem.EmptyItem
    } ?: true
}
