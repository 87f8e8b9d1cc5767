/*
 * Enumerates three card payment networks: Visa, Mastercard and UnionPay.
 */
package kz.calsavo.app.ui.forte_ui_kit

enum class PaymentType{
    VISA,
    MASTERCARD,
    UNION_PAY
}
