/*
 * Holds the close-card status, title and message returned by the server, and implements Parcelable
 * by hand. writeToParcel writes three strings in a fixed order (status name, title, message). The
 * nested Creator reads them back in that same order, so the two sides must change together. The
 * companion CREATOR field is what Android looks up to rebuild instances from a parcel.
 */
package kz.calsavo.app.data.remote.model.closeCard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CloseCardStatusMessageWithTitle(
    @SerializedName("status")
    val status: CloseCardStatus,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeString(title)
        parcel.writeString(message)
    }

    class Creator : Parcelable.Creator<CloseCardStatusMessageWithTitle> {
        override fun createFromParcel(parcel: Parcel): CloseCardStatusMessageWithTitle {
            // The !! holds for parcels built by writeToParcel, since status.name is never null.
            // valueOf throws if the string matches no constant.
            return CloseCardStatusMessageWithTitle(
                CloseCardStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CloseCardStatusMessageWithTitle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloseCardStatusMessageWithTitle> = Creator()
    }
}
