/*
 * Background choices for a chip; ChipData starts at DEFAULT.
 */
package kz.calsavo.app.ui.forte_ui_kit

enum class ChipBackgroundColor {
    DEFAULT,
    MAGENTA
}
