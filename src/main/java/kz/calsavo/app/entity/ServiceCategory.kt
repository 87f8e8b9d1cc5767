package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A payment category of the payments screen. Opening it runs actionType with actionId: a list of
 * subcategories, the services of a category, or one service.
 */
data class ServiceCategory(
    val id: String,
    val name: String,
    val logo: String,
    val actionId: String,
    val actionType: ActionType
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
        writeString(logo)
        writeString(actionId)
        writeString(actionType.name)
    }

    companion object CREATOR : Parcelable.Creator<ServiceCategory> {
        override fun createFromParcel(parcel: Parcel): ServiceCategory = with(parcel) {
            ServiceCategory(
                id = readString()!!,
                name = readString()!!,
                logo = readString()!!,
                actionId = readString()!!,
                actionType = ActionType.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ServiceCategory?> = arrayOfNulls(size)
    }
}
