/*
 * Parcelable holder for a bonded card's external id, masked PAN and product name, each of which
 * may be null.
 */
package kz.calsavo.app.ui.activate

import android.os.Parcel
import android.os.Parcelable

data class BondPlasticData(val cardExternalId: String?,
                           val maskedCardPan: String?,
                           val productName: String?) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other swaps the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardExternalId)
        parcel.writeString(maskedCardPan)
        parcel.writeString(productName)
    }

    override fun describeContents(): Int = 0

    /**
     * A companion named CREATOR is how the Android framework finds the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<BondPlasticData> {
        override fun createFromParcel(parcel: Parcel): BondPlasticData = BondPlasticData(parcel)
        override fun newArray(size: Int): Array<BondPlasticData?> = arrayOfNulls(size)
    }
}
