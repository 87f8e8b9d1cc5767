/*
 * Holds three named service charges as payment additional info. writeToParcel writes the two base
 * fields as strings, then each service's own parcel form, and CREATOR reads them back in exactly
 * that sequence.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class HighVillAdditionalInfo constructor(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val operationalServices: HighVillService,
    val parking: HighVillService,
    val penny: HighVillService
) : AdditionalInfo() {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(jsonClass)
        // The enum is stored by name, so renaming a constant breaks valueOf when reading, and
        // valueOf throws on an unknown name.
        writeString(additionalInfoType.name)
        operationalServices.writeToParcel(dest, flags)
        parking.writeToParcel(dest, flags)
        penny.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<HighVillAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): HighVillAdditionalInfo =
            HighVillAdditionalInfo(
                parcel.readString()!!,
                AdditionalInfoType.valueOf(parcel.readString()!!),
                HighVillService.CREATOR.createFromParcel(parcel),
                HighVillService.CREATOR.createFromParcel(parcel),
                HighVillService.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<HighVillAdditionalInfo?> = arrayOfNulls(size)
    }
}
