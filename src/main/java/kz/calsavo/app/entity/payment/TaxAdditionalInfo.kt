/*
 * Carries a person's tax data as a kind of AdditionalInfo, including a list of Tax entries, and
 * passes it through an Android Parcel. Each Tax is written inline after a count, so reading must
 * mirror the write order field by field.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class TaxAdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val iin: String,
    val fullName: String,
    val birthday: String? = null,
    val knp: String? = null,
    val taxes: MutableList<Tax>

) : AdditionalInfo(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonClass)
        // The enum is stored by its name and restored with valueOf. valueOf throws
        // IllegalArgumentException if the name matches no AdditionalInfoType constant.
        parcel.writeString(additionalInfoType.name)
        parcel.writeString(iin)
        parcel.writeString(fullName)
        parcel.writeString(birthday)
        parcel.writeString(knp)
        parcel.writeInt(taxes.size)
        taxes.forEach { it.writeToParcel(parcel, flags)}
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<TaxAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TaxAdditionalInfo {
            val jsonClass = parcel.readString()!!
            val additionalInfoType = AdditionalInfoType.valueOf(parcel.readString()!!)
            val iin = parcel.readString()!!
            val fullName = parcel.readString()!!
            // birthday and knp are nullable, so they are read without the non-null assertion, and
            // a null written here comes back as null.
            val birthday = parcel.readString()
            val knp = parcel.readString()
            val size = parcel.readInt()
            val taxes = ArrayList<Tax>(size)
            for (i in 0 until size) {
                taxes.add(Tax.CREATOR.createFromParcel(parcel))
            }
            return TaxAdditionalInfo(jsonClass, additionalInfoType, iin, fullName, birthday, knp, taxes)
        }

        override fun newArray(size: Int): Array<TaxAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
