/*
 * Kinds of extra-menu entries; their names serve as menu item ids.
 */
package kz.calsavo.app.ui.main.extraMenu.helper

enum class MenuType {
    AUTH,
    CURRENCY_RATES,
    LANGUAGE,
    THEME,
    BRANCHES_ATM,
    WRITE_TO_US,
    ABOUT_FORTE,
    INVITE_FRIENDS,
    FORGET_DEVICE,
    QUIT
}
