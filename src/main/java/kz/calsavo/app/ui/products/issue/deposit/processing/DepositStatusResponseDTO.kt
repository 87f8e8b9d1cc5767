/*
 * Holds the status response for a deposit order, with optional order, error and product fields.
 */
package kz.calsavo.app.ui.products.issue.deposit.processing

data class DepositStatusResponseDTO(
    val orderId: String?,
    val errorMessageOpt: String?,
    val createdProductId: String?,
    val status: StatusEnum,
)
