/*
 * Holds one card's variant, enabled state, title and description.
 */
package kz.calsavo.app.ui.forte_ui_kit

class VerticalCardData (
    val verticalCardType: VerticalCardType,
    val cardStatus: VerticalCardStatus,
    val title: String,
    val description: String
)
