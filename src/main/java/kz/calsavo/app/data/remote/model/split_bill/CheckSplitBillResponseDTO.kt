/*
 * Response with a single flag, which Gson reads under its own property name.
 */
package kz.calsavo.app.data.remote.model.split_bill

data class CheckSplitBillResponseDTO(
    val isUserBlocked: Boolean
)
