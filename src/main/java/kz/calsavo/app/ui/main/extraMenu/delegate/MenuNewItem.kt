package kz.calsavo.app.ui.main.extraMenu.delegate

/**
 * Kept as its own type so isForViewType routes it to MenuNewItemDelegate and its layout.
 */
data class MenuNewItem(
    val id: String,
    val text: Int,
    val drawable: Int
)
