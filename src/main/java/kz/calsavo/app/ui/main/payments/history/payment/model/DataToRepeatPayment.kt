/*
 * How to repeat a payment: from a template id, from prepared inputs, or not at all.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

sealed class DataToRepeatPayment {
    class FromTemplate(val templateId : String) : DataToRepeatPayment()
    class FromInputs(val preparedData: PreparedPaymentData) : DataToRepeatPayment()
    object None : DataToRepeatPayment()
}
