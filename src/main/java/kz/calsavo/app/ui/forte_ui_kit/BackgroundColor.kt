/*
 * Lists three background color choices: grey, default and pink.
 */
package kz.calsavo.app.ui.forte_ui_kit

enum class BackgroundColor {
    GREY, DEFAULT, PINK
}
