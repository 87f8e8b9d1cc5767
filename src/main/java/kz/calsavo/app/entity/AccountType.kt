/*
 * Kinds of account that an Account reports through accountType.
 */
package kz.calsavo.app.entity

enum class AccountType {
    CURRENT,
    CARD,
    LOAN,
    DEPO,
    PREPAYMENT
}
