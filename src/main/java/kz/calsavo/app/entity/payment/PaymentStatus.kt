/*
 * Lists three payment states; the trailing comma adds no constant.
 */
package kz.calsavo.app.entity.payment

enum class PaymentStatus {
    IN_PROGRESS, DONE, FAILED, ;
}
