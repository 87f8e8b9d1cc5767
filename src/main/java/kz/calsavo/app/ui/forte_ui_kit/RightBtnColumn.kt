/*
 * Enum with exactly two constants, LEFT and RIGHT, and no other members.
 */
package kz.calsavo.app.ui.forte_ui_kit

enum class RightBtnColumn{
    LEFT, RIGHT
}
