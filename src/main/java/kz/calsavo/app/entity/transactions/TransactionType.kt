/*
 * Lists six transaction kinds and parcels each one as its constant name, which the CREATOR factory
 * restores by name lookup.
 */
package kz.calsavo.app.entity.transactions

import android.os.Parcel
import android.os.Parcelable

enum class TransactionType : Parcelable {
    TRANSFER_IN,
    TRANSFER_OUT,
    PAYMENT,
    PURCHASE,
    WITHDRAWAL,
    INCOME;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<TransactionType> {
        override fun createFromParcel(parcel: Parcel): TransactionType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TransactionType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionType> = Creator()
    }
}
