/*
 * Carries a required status string and an optional, nullable message.
 */
package kz.calsavo.app.entity.payment

data class CancelInvoiceResponseDTO(
    val status: String,
    val message: String?
)
