/*
 * ProductDetails holds mobile balance and subscription figures for a product and implements
 * Parcelable by hand. writeToParcel and createFromParcel must keep the same field order, because
 * values are read back by position. The optional discount info is preceded by a presence flag.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ProductDetails(
    val balance: BigDecimal,
    val internetTariffBalance: BigDecimal,
    val isForteMobile: Boolean,
    val isSubscriber: Boolean,
    val mobileOperator: String,
    val otherOperatorsBalance: BigDecimal,
    val smsBalance: Int,
    val forteMobileDiscountInfo: ForteMobileDiscountInfo? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each BigDecimal is written as a Serializable object, which keeps its exact scale and
        // value. createFromParcel casts it back, and the cast fails if null was stored.
        parcel.writeSerializable(balance)
        parcel.writeSerializable(internetTariffBalance)
        parcel.writeInt(if (isForteMobile) 1 else 0)
        parcel.writeInt(if (isSubscriber) 1 else 0)
        parcel.writeString(mobileOperator)
        parcel.writeSerializable(otherOperatorsBalance)
        parcel.writeInt(smsBalance)
        // Writing 0 for null and 1 followed by the object lets the reader skip the nested read
        // when the discount info is absent.
        if (forteMobileDiscountInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            forteMobileDiscountInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0


    companion object CREATOR : Parcelable.Creator<ProductDetails> {
        /**
         * readString() is forced non-null with !!, so an unparcelled null mobileOperator throws an
         * exception instead of building the object.
         */
        override fun createFromParcel(parcel: Parcel) = ProductDetails(
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else ForteMobileDiscountInfo.CREATOR.createFromParcel(parcel)
        )

        /**
         * Android uses newArray when unparcelling arrays. It returns an array of nulls of the
         * given size.
         */
        override fun newArray(size: Int): Array<ProductDetails?> {
            return arrayOfNulls(size)
        }
    }
}
