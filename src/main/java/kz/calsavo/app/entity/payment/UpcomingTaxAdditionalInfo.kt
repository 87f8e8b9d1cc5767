/*
 * Holds an iinBin, full name, optional birthday and a list of UpcomingTax entries as one kind of
 * AdditionalInfo, and makes them Parcelable. writeToParcel writes the fields in a fixed order and
 * CREATOR reads them back in that same order, so any field that is added or moved must change in
 * both places.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class UpcomingTaxAdditionalInfo(
        override val jsonClass: String,
        override val additionalInfoType: AdditionalInfoType,
        val iinBin: String,
        val fullName: String,
        val birthday: String? = null,
        val taxes: MutableList<UpcomingTax>
) : AdditionalInfo(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonClass)
        // The enum travels as its name; on read, valueOf throws IllegalArgumentException if that
        // name does not match an AdditionalInfoType constant.
        parcel.writeString(additionalInfoType.name)
        parcel.writeString(iinBin)
        parcel.writeString(fullName)
        // birthday may be null: writeString accepts null and readString returns it, so this is the
        // only string read back without !!.
        parcel.writeString(birthday)
        // The count is written before the items so that MutableList(size) in createFromParcel knows how
        // many UpcomingTax entries to read back.
        parcel.writeInt(taxes.size)
        for (upcomingTax in taxes) {
            upcomingTax.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpcomingTaxAdditionalInfo> = object : Parcelable.Creator<UpcomingTaxAdditionalInfo> {
            override fun createFromParcel(parcel: Parcel): UpcomingTaxAdditionalInfo {
                return UpcomingTaxAdditionalInfo(
                        parcel.readString()!!,
                        AdditionalInfoType.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        MutableList(parcel.readInt()) { UpcomingTax.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<UpcomingTaxAdditionalInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
