/*
 * Carries a person's iin, full name, optional birthday and a list of Penalty items as an
 * AdditionalInfo variant that can cross an Android Parcel. writeToParcel and
 * Creator.createFromParcel must keep one field order, because Parcel data has no field names.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class PenaltyAdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val iin: String,
    val fullName: String,
    val birthday: String? = null,
    val penalties: MutableList<Penalty>
) : AdditionalInfo() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonClass)
        parcel.writeString(additionalInfoType.name)
        parcel.writeString(iin)
        parcel.writeString(fullName)
        parcel.writeString(birthday)
        // The count goes first so the reader can size the list: two penalties write 2, then two
        // Penalty records.
        parcel.writeInt(penalties.size)
        penalties.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PenaltyAdditionalInfo> = Creator()
    }

    class Creator : Parcelable.Creator<PenaltyAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): PenaltyAdditionalInfo {
            return PenaltyAdditionalInfo(
                jsonClass = parcel.readString()!!,
                additionalInfoType = AdditionalInfoType.valueOf(parcel.readString()!!),
                iin = parcel.readString()!!,
                fullName = parcel.readString()!!,
                birthday = parcel.readString(),
                penalties = MutableList(parcel.readInt()) {
                    // Penalty.CREATOR must read exactly what Penalty.writeToParcel wrote, or every
                    // read after it shifts.
                    Penalty.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PenaltyAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
