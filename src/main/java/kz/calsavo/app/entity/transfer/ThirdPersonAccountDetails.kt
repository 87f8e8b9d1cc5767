/*
 * Carries a third person's name and bank name between Android components as a Parcelable, writing
 * both strings and reading them back in the same order.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class ThirdPersonAccountDetails(
    val name: String,
    val bankName: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPersonAccountDetails> = object: Parcelable.Creator<ThirdPersonAccountDetails> {
            override fun createFromParcel(parcel: Parcel): ThirdPersonAccountDetails {
                // Reads name first and bankName second, matching writeToParcel; a null string in
                // either slot makes the !! throw, so both fields must be written non-null.
                return ThirdPersonAccountDetails(
                    parcel.readString()!!, parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ThirdPersonAccountDetails?> {
                return arrayOfNulls(size)
            }

        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(bankName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
