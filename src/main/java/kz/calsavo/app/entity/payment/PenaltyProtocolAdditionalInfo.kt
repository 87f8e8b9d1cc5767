/*
 * Wraps a fileContent string in an AdditionalInfo variant that can pass through an Android Parcel.
 * Three strings are written in a fixed order, and Creator reads them back in that same order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class PenaltyProtocolAdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val fileContent: String
) : AdditionalInfo() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonClass)
        // The enum is stored by name. In createFromParcel, valueOf throws IllegalArgumentException
        // if no constant has that name, and the !! reads throw if a string was written as null.
        parcel.writeString(additionalInfoType.name)
        parcel.writeString(fileContent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PenaltyProtocolAdditionalInfo> = Creator()
    }

    class Creator : Parcelable.Creator<PenaltyProtocolAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): PenaltyProtocolAdditionalInfo {
            return PenaltyProtocolAdditionalInfo(
                jsonClass = parcel.readString()!!,
                additionalInfoType = AdditionalInfoType.valueOf(parcel.readString()!!),
                fileContent = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PenaltyProtocolAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

}
