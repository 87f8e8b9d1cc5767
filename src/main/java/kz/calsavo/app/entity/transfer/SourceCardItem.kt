/*
 * Display data for one source card row; icon and rate are optional, and both flags default to
 * false.
 */
package kz.calsavo.app.entity.transfer

data class SourceCardItem(
    val id: String,
    val iconUrl: String? = null,
    val title: String,
    val maskedCardPan: String,
    val rate: Double? = null,
    val isSelected: Boolean = false,
    val isMultiCard: Boolean = false
)
