package kz.calsavo.app.ui.products.settings.details.details

/**
 * text may be null; such rows are filtered out before display.
 */
data class DetailsItem(val title: String, val text: String?, val detail: Detail)
