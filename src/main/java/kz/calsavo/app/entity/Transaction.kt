/*
 * Pairs an optional balance with an optional date, filled by Gson and passed as a Parcel; the
 * balance is nested through its own parcel methods behind a presence int, while the date goes
 * through Java serialization.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Transaction(
    @SerializedName("balance")
    var balance: Balance?,
    @SerializedName("date")
    var date: Date?
) : Parcelable {
    /**
     * Must mirror writeToParcel: presence int, a balance body only when it is non-zero, then the
     * serialized date, which may be null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Date?)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        balance.also { balance ->
            if (balance == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                balance.writeToParcel(parcel, flags)
            }
        }
        parcel.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            return Transaction(parcel)
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }
}
