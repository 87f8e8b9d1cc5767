/*
 * Repeat data as received; either field, or both, may be null.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

data class DataToRepeatPaymentDTO(
    val paymentTemplateId: String?,
    val preparedInput: PreparedPaymentDataDTO?
)
