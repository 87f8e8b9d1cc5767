/*
 * Moves a service description through an Android Parcel: its strings, four booleans and a creation
 * date. writeToParcel and createFromParcel walk the fields in one fixed order, so adding or
 * reordering a field means editing both places identically. Booleans travel as ints, and the date
 * goes through Java serialization.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class InvoiceServiceDTO(
        val id: String,
        val serviceCategoryId: String,
        val parentServiceId: String? = null,
        val name: String,
        val label: String,
        val sid: String,
        val canBeScheduled: Boolean,
        val enabled: Boolean,
        val hidden: Boolean,
        val logo: String,
        val isExpress: Boolean,
        val createdAt: Date
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(serviceCategoryId)
        // parentServiceId is the only nullable string. writeString accepts null here, and
        // readString later returns it unchanged.
        dest.writeString(parentServiceId)
        dest.writeString(name)
        dest.writeString(label)
        dest.writeString(sid)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if(canBeScheduled) 1 else 0)
        dest.writeInt(if(enabled) 1 else 0)
        dest.writeInt(if(hidden) 1 else 0)
        dest.writeString(logo)
        dest.writeInt(if(isExpress) 1 else 0)
        // Date is Serializable, so it is written through writeSerializable and restored with a
        // cast on read.
        dest.writeSerializable(createdAt)
    }

    class Creator: Parcelable.Creator<InvoiceServiceDTO> {
        override fun createFromParcel(source: Parcel): InvoiceServiceDTO {
            return InvoiceServiceDTO(
                    id = source.readString()!!,
                    serviceCategoryId = source.readString()!!,
                    parentServiceId = source.readString(),
                    name = source.readString()!!,
                    label = source.readString()!!,
                    sid = source.readString()!!,
                    canBeScheduled = source.readInt() != 0,
                    enabled = source.readInt() != 0,
                    hidden = source.readInt() != 0,
                    logo = source.readString()!!,
                    isExpress = source.readInt() != 0,
                    createdAt = source.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<InvoiceServiceDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR:Parcelable.Creator<InvoiceServiceDTO> = Creator()
    }
}
