/*
 * An unchecked exception type that carries no message or cause of its own.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

class MissingPaymentSourceException : RuntimeException()
