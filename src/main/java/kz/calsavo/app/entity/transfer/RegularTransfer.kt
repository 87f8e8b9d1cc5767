/*
 * Describes a recurring transfer and flattens it into an Android Parcel so it can be passed
 * between components. writeToParcel and Creator.createFromParcel must handle the fields in exactly
 * the same order and encoding, because a Parcel carries no field names. Changing one side alone
 * misreads every later field.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.payment.DeadlineType
import java.util.Date

data class RegularTransfer(
    val id: String,
    val transferMadeCount: Int,
    val source: TransferProduct,
    val amount: Double,
    val currency: String,
    val destination: TransferProduct,
    val startDate: Date,
    val deadlineType: DeadlineType,
    val endDate: Date?,
    val deadlineAfterCount: Int?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(transferMadeCount)
        parcel.writeParcelable(source, flags)
        parcel.writeDouble(amount)
        parcel.writeString(currency)
        parcel.writeParcelable(destination, flags)
        parcel.writeSerializable(startDate)
        // DeadlineType writes itself here and is read back through DeadlineType.CREATOR, so its
        // encoding sits inline between startDate and endDate.
        deadlineType.writeToParcel(parcel, flags)
        // endDate may be null; the reader casts the result back to Date? to match.
        parcel.writeSerializable(endDate)
        // Presence flag followed by the value, or a single 0 when absent
        if (deadlineAfterCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deadlineAfterCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RegularTransfer> {
        override fun createFromParcel(parcel: Parcel): RegularTransfer {
            return RegularTransfer(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readParcelable(RegularTransfer::class.java.classLoader)!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readParcelable(RegularTransfer::class.java.classLoader)!!,
                parcel.readSerializable() as Date,
                DeadlineType.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<RegularTransfer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegularTransfer> = Creator()
    }
}
