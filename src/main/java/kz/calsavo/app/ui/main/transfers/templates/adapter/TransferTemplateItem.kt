/*
 * Defines the closed set of rows in the transfer templates list: headings given by a string
 * resource, common and golden-crown rows that each wrap their TransferTemplate subtype, and
 * single-instance loading, error and empty states.
 */
package kz.calsavo.app.ui.main.transfers.templates.adapter

import kz.calsavo.app.entity.transfer.TransferTemplate

sealed class TransferTemplateItem {
    data class LabelItem(val labelResId: Int) : TransferTemplateItem()
    data class TemplateItem(val transferTemplate: TransferTemplate.Common) : TransferTemplateItem()
    data class GoldenCrownTemplateItem(val transferTemplate: TransferTemplate.GoldenCrown) : TransferTemplateItem()
    object LoadingItem : TransferTemplateItem()
    object ErrorItem : TransferTemplateItem()
    object EmptyItem : TransferTemplateItem()
}
