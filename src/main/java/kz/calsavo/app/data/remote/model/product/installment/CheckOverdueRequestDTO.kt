/*
 * Request body carrying a card's external id for the overdue check.
 */
package kz.calsavo.app.data.remote.model.product.installment

data class CheckOverdueRequestDTO(
    val cardExternalId: String
)
