/*
 * Holds a payer, an order id, a total sum and a list of type-2 tickets as one AdditionalInfo
 * variant. They are parcelled in a fixed order: class tag, type name, payer, order id, total,
 * ticket count, then the tickets.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class AviabiletTicketsAdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val payer: Payer,
    val orderId: String,
    val sumTotal: Double,
    val tickets: List<TicketType2DTO>
) : AdditionalInfo() {
    /**
     * Reads each field back in the same order writeToParcel uses. A mismatch shifts every
     * following read, and an unknown type name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        AdditionalInfoType.valueOf(parcel.readString()!!),
        Payer.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readDouble(),
        mutableListOf<TicketType2DTO>().apply {
            repeat(parcel.readInt()) {
                add(TicketType2DTO.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonClass)
        parcel.writeString(additionalInfoType.name)
        payer.writeToParcel(parcel, flags)
        parcel.writeString(orderId)
        parcel.writeDouble(sumTotal)
        // The count prefix tells the reader how many TicketType2DTO entries to rebuild; for
        // example, 3 here means three createFromParcel calls.
        var sizeList = tickets.size
        parcel.writeInt(sizeList)
        tickets.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AviabiletTicketsAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): AviabiletTicketsAdditionalInfo {
            return AviabiletTicketsAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<AviabiletTicketsAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
