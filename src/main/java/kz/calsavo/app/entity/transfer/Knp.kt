package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

/**
 * Payment purpose code (KNP); top marks the popular ones, parentId the group a code belongs to.
 */
data class Knp(
    val id: String,
    val code: String,
    val name: String,
    val top: Boolean,
    val parentId: String?
) : Parcelable {
    /** List state of the KNP picker: children loaded under a category, expanded and picked rows. */
    var childs: MutableList<Knp>? = null
    var isExpanded: Boolean = false
    var isSelected: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(code)
        writeString(name)
        writeInt(if (top) 1 else 0)
        writeString(parentId)
    }

    companion object CREATOR : Parcelable.Creator<Knp> {
        override fun createFromParcel(parcel: Parcel): Knp = with(parcel) {
            Knp(
                id = readString()!!,
                code = readString()!!,
                name = readString()!!,
                top = readInt() == 1,
                parentId = readString()
            )
        }

        override fun newArray(size: Int): Array<Knp?> = arrayOfNulls(size)
    }
}
