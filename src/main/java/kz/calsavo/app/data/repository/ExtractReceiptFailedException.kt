/*
 * A Throwable subclass for a failed receipt extraction, carrying only a message.
 */
package kz.calsavo.app.data.repository

class ExtractReceiptFailedException(message: String) : Throwable(message)
