/*
 * Holds the details of one penalty and converts it to and from an Android Parcel. writeToParcel
 * writes nine scalar fields followed by a count-prefixed list of details. Creator.createFromParcel
 * reads them back in the identical order and hands each list entry to DictionaryValue's own
 * CREATOR. Both methods must stay in step field by field.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcelable

import kz.calsavo.app.entity.DictionaryValue

data class Penalty(
    val requestNumber: String,
    val organizationName: String,
    val actNumber: String,
    val protocolDate: String,
    val penaltyName: String,
    val penaltyAmount: Double,
    val kbk: String,
    val kno: String,
    val knp: String,
    val details: List<DictionaryValue>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Penalty> = Creator()
    }

    class Creator : Parcelable.Creator<Penalty> {
        override fun createFromParcel(parcel: android.os.Parcel): Penalty {
            // Every string field is non-null, so each read asserts non-null and throws if the
            // parcel holds null at that position.
            val requestNumber: String = parcel.readString()!!
            val organizationName: String = parcel.readString()!!
            val actNumber: String = parcel.readString()!!
            val protocolDate: String = parcel.readString()!!
            val penaltyName: String = parcel.readString()!!
            val penaltyAmount: Double = parcel.readDouble()
            val kbk: String = parcel.readString()!!
            val kno: String = parcel.readString()!!
            val knp: String = parcel.readString()!!

            val detailsSize = parcel.readInt()

            // A detailsSize of 2 reads two DictionaryValue entries, while 0 gives an empty range
            // and an empty list.
            val details: List<DictionaryValue> = (1..detailsSize).map {
                DictionaryValue.CREATOR.createFromParcel(parcel)
            }
            return Penalty(
                requestNumber,
                organizationName,
                actNumber,
                protocolDate,
                penaltyName,
                penaltyAmount,
                kbk,
                kno,
                knp,
                details
            )
        }

        override fun newArray(size: Int): Array<Penalty?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {

        dest.writeString(requestNumber)
        dest.writeString(organizationName)
        dest.writeString(actNumber)
        dest.writeString(protocolDate)
        dest.writeString(penaltyName)
        dest.writeDouble(penaltyAmount)
        dest.writeString(kbk)
        dest.writeString(kno)
        dest.writeString(knp)
        // The size is written before the entries so the reader knows how many to consume. Each
        // entry then writes itself with the same flags.
        dest.writeInt(details.size)
        details.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
