/*
 * Carries one named input entry (name, title, value, logo) between Android components through
 * hand-written Parcelable support. writeToParcel and the private parcel constructor must keep the
 * same field order, because fields are read back in the order they were written.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.model

import android.os.Parcel
import android.os.Parcelable

data class InputDetails(
    val name: String = "",
    val title: String,
    val value: String,
    val logo: String = ""
): Parcelable{

    /**
     * Each readString result is asserted non-null, so a parcel holding null at any of the four
     * positions throws instead of building an object.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        title = parcel.readString()!!,
        value = parcel.readString()!!,
        logo = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeString(title)
        writeString(value)
        writeString(logo)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InputDetails> {
        override fun createFromParcel(parcel: Parcel) = InputDetails(parcel)
        override fun newArray(size: Int) = arrayOfNulls<InputDetails?>(size)
    }
}
