/*
 * Describes one field of a service form and carries it through an Android Parcel with hand-written
 * code. writeToParcel and the Parcel constructor must handle the same values in the same order.
 * Fields go in declaration order: the dictionary list as a count followed by its items, the type
 * by its enum name, and the optional length as a marker plus value. CREATOR is the entry point
 * Android uses to rebuild the object.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ServiceFieldDTO(
    val createdAt: Date,
    val defaultValue: String,
    val description: String,
    val dictionaryValues: List<DictionaryValueDTO>,
    val fieldType: ServiceFieldType,
    val id: String,
    val isRequired: Boolean,
    val mask: String? = null,
    val name: String,
    val parentFieldSid: String? = null,
    val sid: String,
    var placeholder: String,
    val maxCharsNumber: Int? = null
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, and each !! throws if a
     * required string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<DictionaryValueDTO>().apply {
            // Reads the count written by writeToParcel, then lets DictionaryValueDTO.CREATOR
            // consume that many items in turn; a count of 0 gives an empty list.
            repeat(parcel.readInt()) {
                add(DictionaryValueDTO.CREATOR.createFromParcel(parcel))
            }
        },
        ServiceFieldType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(createdAt)
        parcel.writeString(defaultValue)
        parcel.writeString(description)
        parcel.writeInt(dictionaryValues.size)
        dictionaryValues.forEach { valueDTO -> valueDTO.writeToParcel(parcel, flags) }
        // Stored by enum name so the constructor can restore it with valueOf, which throws on a
        // name ServiceFieldType no longer has.
        parcel.writeString(fieldType.name)
        parcel.writeString(id)
        // The constructor reads any nonzero int back as true.
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeString(mask)
        parcel.writeString(name)
        parcel.writeString(parentFieldSid)
        parcel.writeString(sid)
        parcel.writeString(placeholder)
        // A present value is preceded by a 1 marker; null is written as a single 0
        maxCharsNumber?.let {
            parcel.writeInt(1)
        }
        // For a present 25 this writes 1 then 25, and a present 0 writes 1 then 0 so it is read
        // back as 0 rather than null.
        parcel.writeInt(maxCharsNumber ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceFieldDTO> {
            override fun createFromParcel(parcel: Parcel) =
                ServiceFieldDTO(parcel)

            override fun newArray(size: Int): Array<ServiceFieldDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
