/*
 * Response flag that tells whether another installment exists for the requested card.
 */
package kz.calsavo.app.data.remote.model.product.installment

data class CheckHasPendingInstallmentResponseDTO(
    val hasNextInstallment: Boolean
)
