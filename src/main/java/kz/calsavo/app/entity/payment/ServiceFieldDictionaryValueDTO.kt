/*
 * Holds one key/value option of a dictionary payment field, with an optional parentValue, and
 * parcels it as three strings in a fixed order. ServiceFieldPaymentDTO writes and reads these
 * entries inline inside its own parcel, so this order is part of that layout too.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class ServiceFieldDictionaryValueDTO(
    val key: String,
    val value: String,
    val parentValue: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ServiceFieldDictionaryValueDTO> {
        override fun createFromParcel(parcel: Parcel): ServiceFieldDictionaryValueDTO {
            // key and value must be non-null, but parentValue may come back null, matching its
            // nullable write.
            return ServiceFieldDictionaryValueDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out ServiceFieldDictionaryValueDTO?> {
            return arrayOfNulls<ServiceFieldDictionaryValueDTO>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeString(parentValue)
    }
}
