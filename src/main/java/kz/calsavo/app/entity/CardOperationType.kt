/*
 * Kinds of operation that can be performed on a card.
 */
package kz.calsavo.app.entity

enum class CardOperationType {
    BLOCK, REISSUE, ACTIVATE, RENAME, ISSUE
}
