/*
 * Wraps an optional, mutable balance and passes it through a Parcel. A 0/1 flag is written before
 * the double so that a null balance survives the trip.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class ServiceAccountBalance (
    var balance: Double?
) : Parcelable {
    /**
     * Reads the flag first. A flag of 0 gives null and reads nothing more, and any other value
     * reads the double: for example, 1 then 250.0 gives a balance of 250.0.
     */
    private constructor(parcel: Parcel) : this(when(parcel.readInt()) {
            0 -> null
            else -> parcel.readDouble()
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // `also` hands the current balance over as `it`, which lets the non-null branch pass it to
        // writeDouble. The lambda runs once, at the call just below.
        val writeBalance = {
            balance.also {
                when(it) {
                    null -> parcel.writeInt(0)
                    else -> {
                        parcel.writeInt(1)
                        parcel.writeDouble(it)
                    }
                }
            }
        }

        writeBalance()
    }

    companion object CREATOR : Parcelable.Creator<ServiceAccountBalance> {
        override fun createFromParcel(parcel: Parcel): ServiceAccountBalance {
            return ServiceAccountBalance(parcel)
        }

        override fun newArray(size: Int): Array<ServiceAccountBalance?> {
            return arrayOfNulls(size)
        }
    }
}
