/*
 * Carries one agreement's id, number, date, sum and debt text, and turns them into an Android
 * Parcel and back through the secondary constructor and CREATOR.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class AgreementDTO(
    val id: String,
    val number: String,
    val date: String,
    val sum: Double,
    val debtInfo: String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(number)
        parcel.writeString(date)
        parcel.writeDouble(sum)
        parcel.writeString(debtInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AgreementDTO> {
        override fun createFromParcel(parcel: Parcel): AgreementDTO {
            return AgreementDTO(parcel)
        }

        override fun newArray(size: Int): Array<AgreementDTO?> {
            return arrayOfNulls(size)
        }
    }
}
