/*
 * Overdue-check response: a flag plus an error message that may be null.
 */
package kz.calsavo.app.data.remote.model.product.installment

data class CheckOverdueResponseDTO(
    val hasOverdue: Boolean,
    val errorMsg: String?
)
