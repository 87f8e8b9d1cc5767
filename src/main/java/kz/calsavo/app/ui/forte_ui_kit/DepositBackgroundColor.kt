/*
 * Three background options with no data attached.
 */
package kz.calsavo.app.ui.forte_ui_kit

enum class DepositBackgroundColor {
    GREY, BLUE, MAGENTA
}
