/*
 * Names four card variants: folder or favourite, in two forms each.
 */
package kz.calsavo.app.ui.forte_ui_kit

enum class VerticalCardType {
    FOLDER_TWO_LINES,
    FOLDER_WITH_DESCRIPTION,
    FAVOURITE_TWO_LINES,
    FAVOURITE_WITH_DESCRIPTION
}
