/*
 * Selects whether a vertical card appears normal or disabled.
 */
package kz.calsavo.app.ui.forte_ui_kit

enum class VerticalCardStatus {
    DEFAULT,
    DISABLED
}
