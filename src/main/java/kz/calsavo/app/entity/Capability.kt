/*
 * Carries one optional flag, which Gson reads from the JSON key forDefaultProduct. It passes
 * between Android components as a Parcelable and keeps null distinct from false.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Capability(

    @SerializedName("forDefaultProduct")
    var forDefaultProduct: Boolean?

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String = "Capability(forDefaultProduct=$forDefaultProduct)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, followed by the value only when it is set
        val forDefaultProduct = forDefaultProduct
        if (forDefaultProduct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (forDefaultProduct) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Capability> {
            // Reads the presence int first, and a 0 yields null without reading further, matching
            // writeToParcel. For the value itself, any nonzero int means true.
            override fun createFromParcel(parcel: Parcel) = Capability(
                forDefaultProduct = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Capability>(size)
        }
    }
}
