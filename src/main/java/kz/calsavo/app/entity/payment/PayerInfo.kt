package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * One line of what the invoice says about the payer: a title and its value.
 */
data class PayerInfo(
    val key: String,
    val value: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(key)
        writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<PayerInfo> {
        override fun createFromParcel(parcel: Parcel): PayerInfo = with(parcel) {
            PayerInfo(key = readString()!!, value = readString())
        }

        override fun newArray(size: Int): Array<PayerInfo?> = arrayOfNulls(size)
    }
}
