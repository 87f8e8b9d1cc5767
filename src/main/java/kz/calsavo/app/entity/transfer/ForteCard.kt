/*
 * Holds one transfer card product and converts it to and from an Android Parcel. writeToParcel and
 * createFromParcel must handle fields in the same order, and the card details come last in their
 * own parcel format.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class ForteCard(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: Int? = null,
    val productDetails: ForteCardDetails
) : TransferProduct() {
    companion object CREATOR : Parcelable.Creator<ForteCard> {
        override fun createFromParcel(parcel: Parcel): ForteCard {
            // Fields are read in the order they were written. For the optional detailed type, the
            // first readInt is a presence flag and the second reads the value, so 5 is stored as
            // 1,5 and null as a single 0.
            return ForteCard(
                parcel.readString()!!,
                TransferProductType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                ForteCardDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ForteCard?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        // A 0 or 1 marker comes first so the reader knows whether a value follows.
        productDetailedType.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // The details must go last because createFromParcel reads them after the detailed type.
        productDetails.writeToParcel(parcel, flags)
    }
}
