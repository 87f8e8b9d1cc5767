/*
 * Holds a currency, an exchange rate and an amount as an AdditionalInfo subtype and moves them
 * through an Android Parcel. writeToParcel and Creator.createFromParcel must agree field by field:
 * jsonClass, the enum name of the type, the currency, then rate and amount as doubles.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class CurrencyExchangeAdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val currency: String,
    val rate: Double,
    val amount: Double
) : AdditionalInfo() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonClass)
        parcel.writeString(additionalInfoType.name)
        parcel.writeString(currency)
        parcel.writeDouble(rate)
        parcel.writeDouble(amount)
    }

    class Creator : Parcelable.Creator<CurrencyExchangeAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): CurrencyExchangeAdditionalInfo {
            // Reads in the exact order writeToParcel wrote. A null string throws at the !!, and a
            // name that AdditionalInfoType does not contain makes valueOf throw
            // IllegalArgumentException.
            return CurrencyExchangeAdditionalInfo(
                parcel.readString()!!,
                AdditionalInfoType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<CurrencyExchangeAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyExchangeAdditionalInfo> = Creator()
    }
}
