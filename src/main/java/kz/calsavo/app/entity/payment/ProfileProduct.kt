/*
 * Pairs a profileId with a PaymentProduct and an alias string, with no Parcel support.
 */
package kz.calsavo.app.entity.payment

data class ProfileProduct(
    val profileId: String,
    val product: PaymentProduct,
    val alias: String
)
