/*
 * Record linking a profile to a destination transfer product, with status.
 */
package kz.calsavo.app.entity.transfer

data class ProfileDestinationProduct(
    val createdAt: String,
    val destinationProduct: TransferProduct,
    val id: String,
    val profileId: String,
    val status: String
)
