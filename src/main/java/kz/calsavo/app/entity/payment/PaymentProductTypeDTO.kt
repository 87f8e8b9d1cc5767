/*
 * Repeats PaymentProductType's three constant names in the same order.
 */
package kz.calsavo.app.entity.payment

enum class PaymentProductTypeDTO {
    FORTE_ACCOUNT, FORTE_CARD, FOREIGN_CARD
}
