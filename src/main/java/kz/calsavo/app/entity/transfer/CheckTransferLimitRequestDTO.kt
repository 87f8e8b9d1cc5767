/*
 * Source and destination product types for a limit check; the detailed types default to null.
 */
package kz.calsavo.app.entity.transfer

data class CheckTransferLimitRequestDTO(
    val sourceProductType: String,
    val sourceProductDetailedType: Int? = null,
    val destinationProductType: String,
    val destinationProductDetailedType: Int? = null
)
