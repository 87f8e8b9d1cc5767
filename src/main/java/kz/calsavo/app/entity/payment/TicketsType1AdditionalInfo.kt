/*
 * Wraps a list of TicketType1DTO items as one AdditionalInfo variant and moves it through Android
 * Parcels. writeToParcel puts the JSON class string, the enum's name and a count ahead of the
 * tickets. createFromParcel reads that same layout back, rebuilding each ticket through
 * TicketType1DTO.CREATOR from the same parcel position.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class TicketsType1AdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val tickets: MutableList<TicketType1DTO>
) : AdditionalInfo() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketsType1AdditionalInfo) return false

        if (jsonClass != other.jsonClass) return false
        if (additionalInfoType != other.additionalInfoType) return false
        // Compares the lists element by element in order, so the same tickets in a different order
        // make the objects unequal.
        if (tickets != other.tickets) return false

        return true
    }

    override fun hashCode(): Int {
        var result = jsonClass.hashCode()
        result = 31 * result + additionalInfoType.hashCode()
        result = 31 * result + tickets.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonClass)
        // The enum travels by its name, and valueOf on the read side throws
        // IllegalArgumentException for a name the enum does not declare.
        parcel.writeString(additionalInfoType.name)
        // The count comes first so the reader knows how many tickets to pull. An empty list writes
        // just 0 and nothing after it.
        parcel.writeInt(tickets.size)
        tickets.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketsType1AdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TicketsType1AdditionalInfo {
            val jsonClass = parcel.readString()!!
            val additionalInfoType = AdditionalInfoType.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            val tickets = ArrayList<TicketType1DTO>(size)
            for (i in 0 until size) {
                tickets.add(TicketType1DTO.CREATOR.createFromParcel(parcel))
            }
            return TicketsType1AdditionalInfo(jsonClass, additionalInfoType, tickets)
        }

        override fun newArray(size: Int): Array<TicketsType1AdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
