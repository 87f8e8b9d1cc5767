/*
 * Groups a payer with a list of agreements as one AdditionalInfo variant. It parcels them as a
 * flat sequence: class tag, type name, payer fields, agreement count, then each agreement.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class AgreementsAdditionalInfo(

    override val jsonClass: String,

    override val additionalInfoType: AdditionalInfoType,

    val payer: Payer,

    val agreements: List<AgreementDTO>
) : AdditionalInfo() {
    /**
     * Mirrors the order used by writeToParcel, and valueOf throws if the stored name matches no
     * AdditionalInfoType constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        AdditionalInfoType.valueOf(parcel.readString()!!),
        Payer.CREATOR.createFromParcel(parcel),
        mutableListOf<AgreementDTO>().apply {
            // The count written before the items says how many agreements follow, so a zero count
            // yields an empty list.
            repeat(parcel.readInt()) {
                add(AgreementDTO.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonClass)
        parcel.writeString(additionalInfoType.name)
        // Payer is written inline without a class tag, so the constructor has to read it back with
        // Payer.CREATOR directly.
        payer.writeToParcel(parcel, flags)
        var sizeList = agreements.size
        parcel.writeInt(sizeList)
        agreements.forEach { it.writeToParcel(parcel, flags) }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgreementsAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): AgreementsAdditionalInfo {
            return AgreementsAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<AgreementsAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
