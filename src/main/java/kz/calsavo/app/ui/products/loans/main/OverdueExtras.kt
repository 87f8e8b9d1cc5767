/*
 * Moves up to three optional Balance amounts and an optional date through a Parcel. Before each
 * Balance an int marker is written: 1 when it is present and 0 when it is null. The date goes last
 * as a Serializable and may be null. The Parcel constructor reads the same sequence, so field
 * order must match writeToParcel exactly.
 */
package kz.calsavo.app.ui.products.loans.main

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.Balance

class OverdueExtras(
    val totalOverduePayment: Balance?,
    val overduePayment: Balance?,
    val finesPayment: Balance?,
    val overduePaymentDate: Date?,
) : Parcelable {
    /**
     * Each readInt reads one marker, and a Balance follows only after a 1. For example, null,
     * present, null is read as 0, 1, balance, 0, then the date.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
        parcel.readSerializable().let { it as Date? }
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // let returns the non-null Unit from writeToParcel, so the elvis branch writes 0 only when
        // the field itself is null.
        totalOverduePayment?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        overduePayment?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        finesPayment?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeSerializable(overduePaymentDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OverdueExtras> {
        override fun createFromParcel(parcel: Parcel): OverdueExtras {
            return OverdueExtras(parcel)
        }

        override fun newArray(size: Int): Array<OverdueExtras?> {
            return arrayOfNulls(size)
        }
    }
}
