/*
 * Holds one row's title, description, selected state and an optional attached product.
 */
package kz.calsavo.app.ui.forte_ui_kit

class MulticardData(
    val title: String,
    val description: String,
    val isSelected: Boolean,
    val product: Any? = null
)
