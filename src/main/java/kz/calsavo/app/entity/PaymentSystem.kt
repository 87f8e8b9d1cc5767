/*
 * Card payment systems; UNKNOWN is the fallback for unrecognised values.
 */
package kz.calsavo.app.entity

enum class PaymentSystem() {
    VISA,
    MASTER_CARD,
    UNKNOWN,
}
