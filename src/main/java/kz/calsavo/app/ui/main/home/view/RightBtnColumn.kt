/*
 * Chooses which of the two right-hand toolbar button and badge slots to use.
 */
package kz.calsavo.app.ui.main.home.view

enum class RightBtnColumn {
    LEFT, RIGHT
}
