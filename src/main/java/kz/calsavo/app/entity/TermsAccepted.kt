/*
 * Holds one nullable acceptance flag, filled by Gson from a JSON key and passed between Android
 * components as a Parcel; the Parcel constructor and writeToParcel must agree on the same layout.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TermsAccepted(
    @SerializedName("FORTE_PAYMENT_ORDER")
    var isPaymentOrderAccepted: Boolean? = null,
) : Parcelable {
    // A presence flag precedes the value; a null value is written as the flag alone
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast the mutable property to a non-null Boolean.
        val isPaymentOrderAccepted = isPaymentOrderAccepted
        if (isPaymentOrderAccepted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: false is written as 1 then 0, true as 1 then 1, and null as just 0.
            parcel.writeInt(if (isPaymentOrderAccepted) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TermsAccepted> {
        override fun createFromParcel(parcel: Parcel): TermsAccepted {
            return TermsAccepted(parcel)
        }

        override fun newArray(size: Int): Array<TermsAccepted?> {
            return arrayOfNulls(size)
        }
    }
}
