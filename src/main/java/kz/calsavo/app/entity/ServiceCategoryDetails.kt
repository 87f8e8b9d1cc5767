/*
 * Carries a service's category (id, sid, name, logo) through a Parcel with hand-written Parcelable
 * code. writeToParcel and createFromParcel must keep the same field order, since the parcel holds
 * only the four strings in sequence.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The category a service belongs to, as the service carries it.
 */
data class ServiceCategoryDetails(
    val id: String,
    val sid: String,
    val name: String,
    val logo: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(sid)
        writeString(name)
        writeString(logo)
    }

    companion object CREATOR : Parcelable.Creator<ServiceCategoryDetails> {
        override fun createFromParcel(parcel: Parcel): ServiceCategoryDetails = with(parcel) {
            // The reads mirror writeToParcel's order. Each !! turns a null read into a
            // NullPointerException instead of a null field.
            ServiceCategoryDetails(id = readString()!!, sid = readString()!!, name = readString()!!, logo = readString()!!)
        }

        override fun newArray(size: Int): Array<ServiceCategoryDetails?> = arrayOfNulls(size)
    }
}
