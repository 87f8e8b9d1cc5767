/*
 * Moves the next payment amount and its due date across a Parcel boundary. The Parcel constructor
 * must read in exactly the order writeToParcel writes: the Balance first, then the Date as a
 * Serializable.
 */
package kz.calsavo.app.ui.products.loans.main

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.Balance

class MonthlyExtras(
    val nextPayment: Balance,
    val nextPaymentDate: Date
) : Parcelable {
    /**
     * A null date read here fails the cast to a non-null Date and throws.
     */
    constructor(parcel: Parcel) : this(
        Balance.CREATOR.createFromParcel(parcel),
        parcel.readSerializable().let { it as Date }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        nextPayment.writeToParcel(parcel, flags)
        parcel.writeSerializable(nextPaymentDate)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonthlyExtras> {
        override fun createFromParcel(parcel: Parcel): MonthlyExtras {
            return MonthlyExtras(parcel)
        }

        override fun newArray(size: Int): Array<MonthlyExtras?> {
            return arrayOfNulls(size)
        }
    }
}
