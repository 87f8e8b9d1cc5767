/*
 * Holds a card's artwork url, background colour and eTag, named for Gson and written to Parcels by
 * hand.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardLayout(
    @field:SerializedName("url")
    var url: String?,
    @field:SerializedName("bgColor")
    var bgColor: String?,
    @field:SerializedName("eTag")
    var eTag: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes url, bgColor, eTag in that order; createFromParcel reads the same order, so
     * reordering either side swaps fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(url)
        writeString(bgColor)
        writeString(eTag)
    }

    /**
     * Named CREATOR so Android finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<CardLayout> {
        override fun createFromParcel(parcel: Parcel): CardLayout = with(parcel) {
            CardLayout(
                url = readString(),
                bgColor = readString(),
                eTag = readString()
            )
        }

        override fun newArray(size: Int): Array<CardLayout?> = arrayOfNulls(size)
    }
}
