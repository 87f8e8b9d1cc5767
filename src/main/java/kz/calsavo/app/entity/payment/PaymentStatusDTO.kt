/*
 * Holds the same three status names as PaymentStatus, in another order.
 */
package kz.calsavo.app.entity.payment

enum class PaymentStatusDTO {
    DONE, FAILED, IN_PROGRESS
}
