package kz.calsavo.app.ui.main.transfers.templates

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.DividerItemDecoration
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.main.transfers.templates.adapter.TransferTemplateItem

/**
 * Builds the favourite transfers list: a label, then the templates whose name contains the query
 * (case-insensitive; a blank query keeps all), with dividers between them. No match gives an empty
 * list.
 */
class FavoriteTransferModel(private val templates: List<TransferTemplate>) {

    fun assembleList(query: String): List<Any> {
        val matching = templates.filter { query.isBlank() || it.name.contains(query, ignoreCase = true) }
        if (matching.isEmpty()) return emptyList()

        val result = mutableListOf<Any>(TransferTemplateItem.LabelItem(R.string.transfer_favorites))
        matching.forEachIndexed { index, template ->
            if (index > 0) result.add(DividerItemDecoration())
            result.add(
                when (template) {
                    is TransferTemplate.Common -> TransferTemplateItem.TemplateItem(template)
                    is TransferTemplate.GoldenCrown -> TransferTemplateItem.GoldenCrownTemplateItem(template)
                }
            )
        }
        return result
    }
}
