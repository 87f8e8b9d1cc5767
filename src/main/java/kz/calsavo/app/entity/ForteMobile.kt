/*
 * Carries a product's logo, details, id and type; @Parcelize generates the Parcelable
 * implementation.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForteMobile(
    val logo: String,
    val productDetails: ProductDetails,
    val productId: String,
    val productType: String
) : Parcelable
