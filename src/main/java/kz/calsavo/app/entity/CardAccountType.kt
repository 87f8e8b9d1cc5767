/*
 * Two kinds of card account: debit or credit.
 */
package kz.calsavo.app.entity

enum class CardAccountType {
    DEBIT, CREDIT
}
