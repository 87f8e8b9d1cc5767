/*
 * Exception raised when a receipt lookup gets no id.
 */
package kz.calsavo.app.domain

class MissingReceiptIdException(description: String) : Exception(description)
