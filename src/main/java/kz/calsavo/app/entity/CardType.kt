/*
 * Kinds of card: virtual, physical card or credit.
 */
package kz.calsavo.app.entity

enum class CardType {
    VIRTUAL, CARD, CREDIT
}
