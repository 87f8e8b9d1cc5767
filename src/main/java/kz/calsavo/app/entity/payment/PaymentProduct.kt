/*
 * Sets the members shared by every parcelable payment product.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcelable

abstract class PaymentProduct : Parcelable {
    abstract val productId: String
    abstract val productType: PaymentProductType
    /**
     * The alias is mutable, unlike the other members.
     */
    abstract var productAlias: String?
    abstract val logo: String
}
