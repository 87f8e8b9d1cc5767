/*
 * Holds a list of account display entries as an AdditionalInfo subtype. It parcels jsonClass, the
 * enum name of the type, the list size, then each entry through that entry's own writeToParcel.
 * Creator reads them back in the same order, so AccountDisplayInfoDTO owns the format of each
 * entry and both sides must use it.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class DisplayAdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val accounts: MutableList<AccountDisplayInfoDTO>
) : AdditionalInfo() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonClass)
        parcel.writeString(additionalInfoType.name)
        parcel.writeInt(accounts.size)
        // Entries are written one after another with no marker of their own, so the reader depends
        // on the size written just before them to know how many to read.
        accounts.forEach { it.writeToParcel(parcel, flags) }
    }

    class Creator : Parcelable.Creator<DisplayAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): DisplayAdditionalInfo {
            val jsonClass = parcel.readString()!!
            val additionalInfoType = AdditionalInfoType.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            val accounts: MutableList<AccountDisplayInfoDTO> = ArrayList(size)
            for (i in 0 until size) {
                accounts.add(AccountDisplayInfoDTO.CREATOR.createFromParcel(parcel))
            }
            return DisplayAdditionalInfo(
                jsonClass, additionalInfoType,
                accounts
            )
        }

        override fun newArray(size: Int): Array<DisplayAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayAdditionalInfo> = Creator()
    }
}
