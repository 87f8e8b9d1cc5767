/*
 * Bundles a payment count, a total amount and a list of PreloadedService entries, and makes them
 * Parcelable. The write order is count, amount, list size, then each service, and createFromParcel
 * reads them back in exactly that order.
 */
package kz.calsavo.app.entity.paymentHistory

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.PreloadedService

data class AggregatedPaymentDTO(
    val totalCount: Int,
    val totalAmount: Double,
    val services: List<PreloadedService>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCount)
        parcel.writeDouble(totalAmount)
        // The size prefix lets List(size) rebuild the list; an empty list writes 0 and reads back
        // as an empty list.
        parcel.writeInt(services.size)
        for (service in services) {
            service.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AggregatedPaymentDTO> {
        override fun createFromParcel(parcel: Parcel): AggregatedPaymentDTO {
            return AggregatedPaymentDTO(
                parcel.readInt(),
                parcel.readDouble(),
                List(parcel.readInt()) { PreloadedService.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<AggregatedPaymentDTO?> {
            return arrayOfNulls(size)
        }
    }
}
