/*
 * An exception whose message is errorMessage, also kept as a property.
 */
package kz.calsavo.app.ui.main.payments.history.payment.details

class MissingParamsException(val errorMessage: String) : Exception(errorMessage)
