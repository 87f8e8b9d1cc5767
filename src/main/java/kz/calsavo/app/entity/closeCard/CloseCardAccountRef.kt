/*
 * Describes an account linked to a card, with IBAN, number and optional available balance,
 * parcelled in the order its creator reads back.
 */
package kz.calsavo.app.entity.closeCard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CloseCardAccountRef(
    @SerializedName("iban")
    val iban: String,
    @SerializedName("accountNumber")
    val accountNumber: String,
    @SerializedName("availableBalance")
    val availableBalance: Balance?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iban)
        parcel.writeString(accountNumber)
        // A 0 or 1 marker precedes the balance so null survives parcelling; 1 means Balance fields
        // follow.
        availableBalance.let {
            if(it==null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel,flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CloseCardAccountRef> {
        /**
         * Both strings are asserted non-null, so a null there throws; the marker decides whether
         * Balance is read.
         */
        override fun createFromParcel(parcel: Parcel): CloseCardAccountRef = CloseCardAccountRef(
            parcel.readString()!!,
            parcel.readString()!!,
            if(parcel.readInt()==0) null else Balance.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<CloseCardAccountRef?> = arrayOfNulls(size)
    }
}
