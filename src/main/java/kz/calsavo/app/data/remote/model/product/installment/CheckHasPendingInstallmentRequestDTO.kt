/*
 * Request body carrying a card's external id for the pending-installment check.
 */
package kz.calsavo.app.data.remote.model.product.installment

data class CheckHasPendingInstallmentRequestDTO(
    val cardExternalId: String
)
