/*
 * Carries a receipt response whose single pdf field holds the document as a string.
 */
package kz.calsavo.app.data.remote.model.receipt

data class ReceiptResponseDTO(
    val pdf: String
)
