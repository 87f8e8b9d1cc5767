package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

/**
 * One title and value pair of the product's info block.
 */
data class InfoModel(
    val title: String,
    val value: String
)
