/*
 * Moves an account's number, optional client name, address and balance, and a from/to time pair
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor, reached
 * through CREATOR, must keep the same field order, with the two dates passed as Serializable
 * objects.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class AccountParkingDTO (
        val number: String,
        val clientName: String? = null,
        val clientAddress: String? = null,
        val balance: Double? = null,
        val timeFrom: Date,
        val timeTo: Date
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order; each readSerializable result is cast to Date, so
     * timeFrom must come before timeTo.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(clientName)
        parcel.writeString(clientAddress)
        // Null balance is written as 0; a value as 1 then the double, e.g. 3.0 becomes 1, 3.0.
        balance?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // Dates go through Java serialization rather than a numeric timestamp, so the constructor
        // reads them with readSerializable.
        parcel.writeSerializable(timeFrom)
        parcel.writeSerializable(timeTo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountParkingDTO> {
            override fun createFromParcel(parcel: Parcel): AccountParkingDTO {
                return AccountParkingDTO(parcel)
            }

            override fun newArray(size: Int): Array<AccountParkingDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
