/*
 * Describes one product entry; isSelected is false unless the caller sets it.
 */
package kz.calsavo.app.domain.lounge

data class LoungeProductItem(
    val id: String,
    val name: String,
    val number: String,
    val iconUrl: String,
    val isSelected: Boolean = false
)
