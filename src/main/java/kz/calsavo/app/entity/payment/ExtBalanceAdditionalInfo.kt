/*
 * Holds a list of external-balance account records next to the inherited additional-info fields,
 * and moves them across Android parcels. writeToParcel writes jsonClass, the enum name, an account
 * count and then each account. The Parcel constructor, which CREATOR calls, reads them back in
 * exactly that order, so the two must change together.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class ExtBalanceAdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val accounts: List<AccountExtBalanceDTO>
) :
    AdditionalInfo(), Parcelable {

    @Suppress("unused")
    constructor(parcel: Parcel) :
            this(
                jsonClass = parcel.readString()!!,
                additionalInfoType = AdditionalInfoType.valueOf(parcel.readString()!!),
                accounts = (arrayListOf<AccountExtBalanceDTO>().apply {
                    // The count written before the accounts tells how many records to read. A
                    // count of zero gives an empty list.
                    val count = parcel.readInt()
                    (0 until count).forEach { _ ->
                        add(AccountExtBalanceDTO.CREATOR.createFromParcel(parcel))
                    }
                })
            )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jsonClass)
        // Only the constant's name is written. On reading, valueOf throws if the name matches no
        // constant.
        dest.writeString(additionalInfoType.name)
        dest.writeInt(accounts.size)
        accounts.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtBalanceAdditionalInfo> =
            object : Parcelable.Creator<ExtBalanceAdditionalInfo> {
                override fun createFromParcel(parcel: Parcel): ExtBalanceAdditionalInfo {
                    return ExtBalanceAdditionalInfo(parcel)
                }

                override fun newArray(size: Int): Array<ExtBalanceAdditionalInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
