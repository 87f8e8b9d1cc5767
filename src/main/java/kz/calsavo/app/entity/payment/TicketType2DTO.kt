/*
 * Holds one trip's ticket details (trip number, departure and arrival places and dates, route,
 * places and a sum) and carries them across Android Parcels. Equality and hashing are written by
 * hand over all eight fields. writeToParcel and CREATOR.createFromParcel form a pair that must
 * keep the same field order and types, so a field added to one needs the same slot in the other.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class TicketType2DTO(
    val tripNumber: String,
    val departurePlace: String,
    val departureDate: Date,
    val arraivalPlace: String,
    val arraivalDate: Date,
    val route: String,
    val places: String,
    val sum: Double
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketType2DTO) return false

        if (tripNumber != other.tripNumber) return false
        if (departurePlace != other.departurePlace) return false
        if (departureDate != other.departureDate) return false
        if (arraivalPlace != other.arraivalPlace) return false
        if (arraivalDate != other.arraivalDate) return false
        if (route != other.route) return false
        if (places != other.places) return false
        // Boxed comparison: NaN equals NaN, 0.0 differs from -0.0
        if (sum.compareTo(other.sum) != 0) return false

        return true
    }

    /**
     * Combines the fields in declaration order with the usual 31 multiplier. Double.hashCode
     * follows the same bit-based rule as the compareTo check in equals, so equal objects hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = tripNumber.hashCode()
        result = 31 * result + departurePlace.hashCode()
        result = 31 * result + departureDate.hashCode()
        result = 31 * result + arraivalPlace.hashCode()
        result = 31 * result + arraivalDate.hashCode()
        result = 31 * result + route.hashCode()
        result = 31 * result + places.hashCode()
        result = 31 * result + sum.hashCode()
        return result
    }

    /**
     * The field order here is the wire format: strings, then each Date as a Serializable, then the
     * sum as a raw double.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tripNumber)
        parcel.writeString(departurePlace)
        parcel.writeSerializable(departureDate)
        parcel.writeString(arraivalPlace)
        parcel.writeSerializable(arraivalDate)
        parcel.writeString(route)
        parcel.writeString(places)
        parcel.writeDouble(sum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketType2DTO> {
        override fun createFromParcel(parcel: Parcel): TicketType2DTO {
            // Reads in exactly the order writeToParcel wrote. A null string fails the !! with a
            // NullPointerException, and a serializable that is not a Date fails the cast with a
            // ClassCastException.
            return TicketType2DTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<TicketType2DTO?> {
            return arrayOfNulls(size)
        }
    }
}
