/*
 * Holds ticket order details and moves them through an Android Parcel. The two dates are written
 * by Java serialization, and the remaining fields as strings and one double. createFromParcel
 * reads the fields back in exactly the order that writeToParcel writes them.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class TicketType1DTO(
    val buyer: String,
    val orderId: String,
    val orderDate: Date,
    val cost: Double,
    val cost100: String,
    val route: String,
    val departure: Date,
    val station: String,
    val places: String,
    val ticketSummary: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buyer)
        parcel.writeString(orderId)
        // Date goes through writeSerializable, so it is stored by Java object serialization rather
        // than as a plain long.
        parcel.writeSerializable(orderDate)
        parcel.writeDouble(cost)
        parcel.writeString(cost100)
        parcel.writeString(route)
        parcel.writeSerializable(departure)
        parcel.writeString(station)
        parcel.writeString(places)
        parcel.writeString(ticketSummary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketType1DTO> {
        override fun createFromParcel(parcel: Parcel): TicketType1DTO {
            val buyer = parcel.readString()!!
            val orderId = parcel.readString()!!
            // The cast throws if the object read back is not a Date, and that includes null.
            val orderDate = parcel.readSerializable() as Date
            val cost = parcel.readDouble()
            val cost100 = parcel.readString()!!
            val route = parcel.readString()!!
            val departure = parcel.readSerializable() as Date
            val station = parcel.readString()!!
            val places = parcel.readString()!!
            val ticketSummary = parcel.readString()!!

            return TicketType1DTO(
                buyer,
                orderId,
                orderDate,
                cost,
                cost100,
                route,
                departure,
                station,
                places,
                ticketSummary
            )
        }

        /**
         * Returns a null-filled array of the requested size, for use when a Parcel holds an array
         * of this type.
         */
        override fun newArray(size: Int): Array<TicketType1DTO?> {
            return arrayOfNulls(size)
        }
    }
}
