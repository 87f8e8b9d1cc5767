/*
 * The two enabled states a chip can be in; ChipData starts at DEFAULT.
 */
package kz.calsavo.app.ui.forte_ui_kit

enum class ChipStatus {
    DEFAULT,DISABLED
}
