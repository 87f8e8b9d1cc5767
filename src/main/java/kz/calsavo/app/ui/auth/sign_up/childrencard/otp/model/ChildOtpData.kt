/*
 * Carries a child's IIN, phone number and registration city id between Android components as a
 * hand-written Parcelable, so writeToParcel and createFromParcel must keep the same field order.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard.otp.model

import android.os.Parcel
import android.os.Parcelable

data class ChildOtpData(
    val iin: String,
    val phoneNumber: String,
    val registerCityId: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChildOtpData> {
        override fun createFromParcel(parcel: Parcel): ChildOtpData {
            // Reads the three strings back in the order writeToParcel wrote them, and a null
            // string fails here with a NullPointerException.
            return ChildOtpData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChildOtpData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iin)
        parcel.writeString(phoneNumber)
        parcel.writeString(registerCityId)
    }
}
