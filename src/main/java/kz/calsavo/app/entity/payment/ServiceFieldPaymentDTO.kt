/*
 * Describes one input field of a payment service: its type, labels, requirement flag, dictionary
 * options, optional parent field and mask, and the value entered for it. The field travels between
 * Android components by Parcel. writeToParcel and CREATOR.createFromParcel must keep the same
 * sequence of slots. Booleans travel as ints and the date as a Serializable. The dictionary list
 * is written as a count followed by each entry's own parcel layout.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ServiceFieldPaymentDTO(
    val id: String,
    val sid: String,
    val fieldType: ServiceFieldType,
    val name: String,
    val description: String,
    val placeholder: String,
    val isRequired: Boolean,
    val defaultValue: String,
    val dictionaryValues: List<ServiceFieldDictionaryValueDTO>,
    val createdAt: Date,
    val parentFieldSid: String? = null,
    val mask: String? = null,
    var value: String? = null,
    val showName: Boolean = true,
    val editable: Boolean = true
) : Parcelable {

    /**
     * Each constant carries a string form. SUB_DICTIONARY shares the string "DICTIONARY" with
     * DICTIONARY.
     */
    enum class ServiceFieldType(val value: String) {
        TEXT("TEXT"),
        INTEGER("INTEGER"),
        DOUBLE("DOUBLE"),
        DATE("DATE"),
        DATETIME("DATETIME"),
        DICTIONARY("DICTIONARY"),
        SUB_DICTIONARY("DICTIONARY"),
        PHONE("PHONE"),
        MONTH_OF_YEAR("MONTH_OF_YEAR");

        /**
         * Returns the string form, not the constant name, so SUB_DICTIONARY prints as
         * "DICTIONARY".
         */
        override fun toString(): String {
            return this.value
        }

        companion object {

            /**
             * Scans constants in declaration order and returns the first whose string matches, or
             * null for an unknown string. "DICTIONARY" therefore always yields DICTIONARY, never
             * SUB_DICTIONARY.
             */
            fun fromValue(value: String): ServiceFieldType? {
                for (type in values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return null
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ServiceFieldPaymentDTO> {
        override fun createFromParcel(parcel: Parcel): ServiceFieldPaymentDTO {
            val id = parcel.readString()!!
            val sid = parcel.readString()!!
            // The parcel stores the constant name, not its string form, so valueOf finds
            // SUB_DICTIONARY and DICTIONARY apart. An unknown name throws.
            val fieldType = ServiceFieldType.valueOf(parcel.readString()!!)
            val name = parcel.readString()!!
            val description = parcel.readString()!!
            val placeholder = parcel.readString()!!
            // Any non-zero int reads as true. The writer only emits 1 or 0.
            val isRequired = parcel.readInt() != 0
            val defaultValue = parcel.readString()!!
            // The count written before the entries tells how many dictionary values to read. Zero
            // gives an empty list.
            val dictionaryValuesCount = parcel.readInt()
            val dictionaryValues = mutableListOf<ServiceFieldDictionaryValueDTO>()
            for (i in 0 until dictionaryValuesCount) {
                dictionaryValues.add(ServiceFieldDictionaryValueDTO.createFromParcel(parcel))
            }
            val createdAt = parcel.readSerializable() as Date
            val parentFieldSid = parcel.readString()
            val mask = parcel.readString()
            val value = parcel.readString()
            val showName = parcel.readInt() != 0
            val editable = parcel.readInt() != 0
            return ServiceFieldPaymentDTO(
                id, sid, fieldType, name, description, placeholder,
                isRequired, defaultValue, dictionaryValues, createdAt,
                parentFieldSid, mask, value, showName, editable
            )
        }

        override fun newArray(size: Int): Array<out ServiceFieldPaymentDTO?> {
            return arrayOfNulls<ServiceFieldPaymentDTO>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(sid)
            writeString(fieldType.name)
            writeString(name)
            writeString(description)
            writeString(placeholder)
            writeInt(if (isRequired) 1 else 0)
            writeString(defaultValue)
            // The count must precede the entries so the reader knows where the list ends and
            // createdAt begins.
            writeInt(dictionaryValues.size)
            for (value in dictionaryValues) {
                value.writeToParcel(this, flags)
            }
            writeSerializable(createdAt)
            writeString(parentFieldSid)
            writeString(mask)
            writeString(value)
            writeInt(if (showName) 1 else 0)
            writeInt(if (editable) 1 else 0)
        }
    }
}
