/*
 * Carries one transaction record between Android components through Parcelable. writeToParcel
 * writes the fields in declaration order, and the Parcel constructor reads them back in exactly
 * that order, so the two must change together. The nullable nested Parcelables and the nullable
 * Boolean get an int flag first, 0 for null and 1 for present. Nullable strings rely on Parcel's
 * own null handling.
 */
package kz.calsavo.app.entity.transactions

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.SmartPush

data class Transaction(
    val id: String,
    val title: String,
    val additionalTitle: String? = null,
    val date: Date,
    val amount: Balance,
    val cashBack: Balance? = null,
    val type: TransactionType,
    val status: TransactionStatus,
    val mibCode: Int,
    val nextTran: String?,
    val prevTran: String?,
    val smartPush: SmartPush?,
    val isVisibleOnMain: Boolean? = true,
    val docId: String?,
    val docDepId: String?,
    val systemComment: String?
) : Parcelable {
    /**
     * Rebuilds a Transaction from what writeToParcel wrote. It throws if id or title was written
     * as null, and it casts date back from Serializable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readSerializable() as Date,
        Balance.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
        TransactionType.CREATOR.createFromParcel(parcel),
        TransactionStatus.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SmartPush.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(additionalTitle)
        parcel.writeSerializable(date)
        amount.writeToParcel(parcel, flags)
        cashBack?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        type.writeToParcel(parcel, flags)
        status.writeToParcel(parcel, flags)
        parcel.writeInt(mibCode)
        parcel.writeString(nextTran)
        parcel.writeString(prevTran)
        smartPush?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // When isVisibleOnMain is set it takes two ints: false is written as 1 then 0, while null
        // is a single 0. The reader must check the first int before reading the second.
        isVisibleOnMain?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(docId)
        parcel.writeString(docDepId)
        parcel.writeString(systemComment)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that
     * Parcelable loading looks up. newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            return Transaction(parcel)
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }
}
