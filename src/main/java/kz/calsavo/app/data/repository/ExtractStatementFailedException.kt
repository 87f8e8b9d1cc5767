/*
 * A Throwable subclass for a failed statement extraction, carrying only a message.
 */
package kz.calsavo.app.data.repository

class ExtractStatementFailedException(message: String) : Throwable(message)
