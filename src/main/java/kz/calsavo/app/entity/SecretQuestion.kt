/*
 * Holds one secret question's id, name, order and lang, as named in JSON through Gson's
 * SerializedName keys. It passes between Android components as a Parcelable.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SecretQuestion(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("order") val order: Int,
        @SerializedName("lang") val lang: String
) : Parcelable {
    /**
     * Reads the four values in the same order that writeToParcel writes them. The !! on each
     * string throws if that slot holds null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(order)
        parcel.writeString(lang)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecretQuestion> {
        override fun createFromParcel(parcel: Parcel): SecretQuestion {
            return SecretQuestion(parcel)
        }

        override fun newArray(size: Int): Array<SecretQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
