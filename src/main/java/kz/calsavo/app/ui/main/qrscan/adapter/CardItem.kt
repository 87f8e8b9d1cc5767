/*
 * Immutable display data for one selectable card row, compared by value.
 */
package kz.calsavo.app.ui.main.qrscan.adapter

data class CardItem(
    val id: String,
    val iconUrl: String,
    val title: String,
    val maskedCardPan: String,
    val isSelected: Boolean = false
)
