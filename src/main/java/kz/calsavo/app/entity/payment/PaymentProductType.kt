/*
 * Lists the three product kinds, whose names the deserializer matches against productType.
 */
package kz.calsavo.app.entity.payment

enum class PaymentProductType {
    FORTE_ACCOUNT, FORTE_CARD, FOREIGN_CARD;
}
