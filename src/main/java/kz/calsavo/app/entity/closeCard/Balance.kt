/*
 * Holds a monetary amount and currency, mapped from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package kz.calsavo.app.entity.closeCard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class Balance(
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("currency")
    val currency: String
) : Parcelable {
    override fun describeContents(): Int =0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The amount goes first as a serialized BigDecimal, then the currency; createFromParcel
        // must read them in this same order.
        parcel.writeSerializable(amount)
        parcel.writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<Balance> {
        override fun createFromParcel(parcel: Parcel): Balance = Balance(
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<Balance?> = arrayOfNulls(size)
    }
}
