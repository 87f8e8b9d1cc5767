/*
 * Lists three transaction outcomes and carries them across Android parcels by writing each
 * constant's name and restoring it through the CREATOR factory.
 */
package kz.calsavo.app.entity.transactions

import android.os.Parcel
import android.os.Parcelable

enum class TransactionStatus : Parcelable {
    SUCCESS,
    HOLD,
    FAILED;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<TransactionStatus> {
        override fun createFromParcel(parcel: Parcel): TransactionStatus {
            // Throws when the parcel holds null or a name that matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TransactionStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionStatus> = Creator()
    }
}
