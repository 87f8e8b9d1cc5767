/*
 * Carries a contact's phone, short name, bank logo, bank name and transfer product type across
 * Android components as a Parcelable. writeToParcel writes the five values as strings in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class ContactDestinationProductInfo(
    val phone: String,
    val shortClientName: String,
    val bankLogo: String,
    val bankName: String,
    val productType: TransferProductType,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(shortClientName)
        parcel.writeString(bankLogo)
        parcel.writeString(bankName)
        // The enum is stored by its constant name, so on read valueOf must find a constant with
        // exactly that name or it throws IllegalArgumentException.
        parcel.writeString(productType.name)
    }

    companion object CREATOR : Parcelable.Creator<ContactDestinationProductInfo> {
        /**
         * The reads follow the write order because a Parcel keeps no field names, and each !!
         * throws if a null string comes back.
         */
        override fun createFromParcel(parcel: Parcel): ContactDestinationProductInfo {
            return ContactDestinationProductInfo(
                phone = parcel.readString()!!,
                shortClientName = parcel.readString()!!,
                bankLogo = parcel.readString()!!,
                bankName = parcel.readString()!!,
                productType = TransferProductType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ContactDestinationProductInfo?> {
            return arrayOfNulls(size)
        }
    }
}
