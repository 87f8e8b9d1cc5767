/*
 * Names the two payment options: Free and RequiredExactAmount.
 */
package kz.calsavo.app.entity.payment

enum class PaymentOption {
    Free, RequiredExactAmount
}
