/*
 * Bundles a preloaded service with its additional info and an optional category so they can be
 * parcelled as one. The three values go in and come out in one fixed order, with an int flag
 * before the category.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.entity.PreloadedService

data class ServiceWithDetails(
    val service: PreloadedService,
    val additionalInfo: AdditionalInfo,
    val serviceCategory: ServiceCategoryDTO? = null,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written inline with no class name, so the reader must call PreloadedService.CREATOR
        // directly.
        service.writeToParcel(parcel, flags)
        // On read this value must not be null, or the !! throws.
        parcel.writeParcelable(additionalInfo, flags)
        // Presence flag precedes the optional category
        if (serviceCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            serviceCategory.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ServiceWithDetails> {
        override fun createFromParcel(parcel: Parcel): ServiceWithDetails {
            return ServiceWithDetails(
                PreloadedService.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<AdditionalInfo>(ServiceWithDetails::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else ServiceCategoryDTO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ServiceWithDetails?> = arrayOfNulls(size)
    }
}
