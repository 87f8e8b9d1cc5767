/*
 * Base for payment products that expose account details as productDetails.
 */
package kz.calsavo.app.entity.payment

abstract class PaymentAccount : PaymentProduct() {
    abstract val productDetails: PaymentAccountDetails
}
