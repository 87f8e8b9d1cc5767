/*
 * Holds an account's entity type and id, both nullable, and lets the pair pass between Android
 * components as a Parcelable.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class DefaultAccount(
    var entityType: String? = null,
    var id: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order createFromParcel reads them, and a null entityType or id
     * round-trips as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(entityType)
        writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<DefaultAccount> {
        override fun createFromParcel(parcel: Parcel): DefaultAccount = with(parcel) {
            DefaultAccount(
                entityType = readString(),
                id = readString()
            )
        }

        override fun newArray(size: Int): Array<DefaultAccount?> = arrayOfNulls(size)
    }
}
