/*
 * The two enabled states a card can be in; CardData starts at DEFAULT.
 */
package kz.calsavo.app.ui.forte_ui_kit

enum class CardStatus {
    DEFAULT,DISABLED
}
