/*
 * Holds one service form field and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the properties in constructor order, and the Parcel constructor reads them
 * back in that same order, so the two must be changed together. Booleans travel as 1 or 0, the
 * field type travels by its enum name, and the nullable character limit is preceded by a presence
 * flag.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ServiceField(
    val createdAt: Date,
    val defaultValue: String,
    var description: String,
    val dictionaryValues: List<DictionaryValue>,
    var editable: Boolean = true,
    var fieldType: ServiceFieldType,
    val id: String,
    val isRequired: Boolean,
    val logo: String? = null,
    val mask: String? = null,
    val name: String,
    val parentFieldSid: String? = null,
    val programCode: String?,
    var showName: Boolean = true,
    val sid: String,
    val placeholder: String,
    val maxCharsNumber: Int? = null,

    var value: String? = null,
) : Parcelable {

    /**
     * Each read must line up with the matching write in writeToParcel; readString()!! throws if a
     * non-null property was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<DictionaryValue>().apply {
            // The count written before the list decides how many DictionaryValue entries are read,
            // each through its own creator.
            repeat(parcel.readInt()) {
                add(DictionaryValue.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        ServiceFieldType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        // Presence flag, followed by the value only when present
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(createdAt)
        parcel.writeString(defaultValue)
        parcel.writeString(description)
        parcel.writeInt(dictionaryValues.size)
        for (dictionaryValue in dictionaryValues) {
            dictionaryValue.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (editable) 1 else 0)
        // Stored by name, so ServiceFieldType.valueOf on reading throws if the constant is renamed
        // or removed.
        parcel.writeString(fieldType.name)
        parcel.writeString(id)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeString(logo)
        parcel.writeString(mask)
        parcel.writeString(name)
        parcel.writeString(parentFieldSid)
        parcel.writeString(programCode)
        parcel.writeInt(if (showName) 1 else 0)
        parcel.writeString(sid)
        parcel.writeString(placeholder)
        // For example, a limit of 250 is written as 1 then 250, and null as a single 0.
        if (maxCharsNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxCharsNumber)
        }
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls createFromParcel to rebuild instances; newArray only returns an array of
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<ServiceField> {
        override fun createFromParcel(parcel: Parcel): ServiceField {
            return ServiceField(parcel)
        }

        override fun newArray(size: Int): Array<ServiceField?> {
            return arrayOfNulls(size)
        }
    }
}
