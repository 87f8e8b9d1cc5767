/*
 * Carries a list of AccountSimpleDTO objects with a JSON class name and an AdditionalInfoType, and
 * moves them through an Android Parcel. writeToParcel writes the two strings, then the list size,
 * then each account; Creator reads them back in that same order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class SimpleAdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val accounts: MutableList<AccountSimpleDTO>
) : AdditionalInfo() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jsonClass)
        // The enum is stored by its name, and valueOf on the read side throws if the name matches
        // no constant.
        dest.writeString(additionalInfoType.name)
        dest.writeInt(accounts.size)
        accounts.forEach { account ->
            account.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<SimpleAdditionalInfo> {
        override fun createFromParcel(source: Parcel): SimpleAdditionalInfo {
            return SimpleAdditionalInfo(
                source.readString()!!,
                AdditionalInfoType.valueOf(source.readString()!!),
                MutableList(source.readInt()) {
                    // Each element reads the bytes that account.writeToParcel wrote, in list
                    // order, once per counted account.
                    AccountSimpleDTO.CREATOR.createFromParcel(source)
                }
            )
        }

        override fun newArray(size: Int): Array<SimpleAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleAdditionalInfo> = Creator()
    }

}
