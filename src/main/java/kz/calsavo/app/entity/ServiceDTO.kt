/*
 * Carries a service description across Android Parcels by writing each field in a fixed order and
 * reading it back in that same order in CREATOR. Booleans travel as 1 or 0, nullable members get a
 * 1/0 presence marker before their data, lists are prefixed with their size, and nested objects
 * write themselves into the same parcel. Nested services recurse through this type, so a tree of
 * services flattens into one stream. Any change to the write order must be mirrored in
 * createFromParcel, or later fields are read from the wrong bytes.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ServiceDTO(
    val amountable: Boolean,
    val amountEditable: Boolean,
    val canBeScheduled: Boolean,
    val createdAt: Date,
    val deviceProgram: ServiceDeviceProgramDTO?,
    val hidden: Boolean,
    val id: String,
    val isExpress: Boolean,
    val isNeedCheckBeforePrepare: Boolean,
    var logo: String,
    val name: String,
    val serviceCategory: ServiceCategoryDetailsDTO,
    val serviceFields: List<ServiceFieldDTO>,
    val nestedServices: List<ServiceDTO>,
    val serviceViews: List<ServiceViewDTO>? = null,
    val sid: String,
    val useBonus: Boolean,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are read back as "not zero", so any nonzero int would come back as true.
        parcel.writeInt(if (amountable) 1 else 0)
        parcel.writeInt(if (amountEditable) 1 else 0)
        parcel.writeInt(if (canBeScheduled) 1 else 0)
        // createdAt goes through Java serialization, and the reader casts the result back to Date.
        parcel.writeSerializable(createdAt)
        // A 1 precedes a present device program and a lone 0 stands for null; the reader checks
        // this marker before calling the nested creator.
        deviceProgram?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeString(id)
        parcel.writeInt(if (isExpress) 1 else 0)
        parcel.writeInt(if (isNeedCheckBeforePrepare) 1 else 0)
        parcel.writeString(logo)
        parcel.writeString(name)

        // The category is non-null, so it is written inline with no marker, directly after name.
        serviceCategory.writeToParcel(parcel, flags)

        // The count comes first so the reader can build a list of exactly that length; an empty
        // list writes only 0.
        serviceFields.size.also {
            parcel.writeInt(it)
            serviceFields.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        nestedServices.size.also {
            parcel.writeInt(it)
            nestedServices.forEach {
                // Each nested service runs this same method, writing its whole field sequence in
                // place.
                it.writeToParcel(parcel, flags)
            }
        }

        // Two ints precede the views, a presence marker and then the size, so null writes 0 while
        // an empty list writes 1 then 0.
        serviceViews?.let {
            parcel.writeInt(1)
            it.size.also { size ->
                parcel.writeInt(size)
                it.forEach {serviceView ->
                    serviceView.writeToParcel(parcel, flags)
                }
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        // sid and useBonus trail the lists, so the reader reaches them only after consuming every
        // list element.
        parcel.writeString(sid)

        parcel.writeInt(if (useBonus) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceDTO> {
        override fun createFromParcel(parcel: Parcel): ServiceDTO {

            // Named arguments are evaluated in the order written here, which matches
            // writeToParcel; that order, not the names, decides which bytes each field gets.
            return ServiceDTO(
                amountable = parcel.readInt() != 0,
                amountEditable = parcel.readInt() != 0,
                canBeScheduled = parcel.readInt() != 0,
                createdAt = parcel.readSerializable() as Date,
                deviceProgram = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        ServiceDeviceProgramDTO.CREATOR.createFromParcel(parcel)
                    }
                },
                hidden = parcel.readInt() != 0,
                id = parcel.readString()!!,
                isExpress = parcel.readInt() != 0,
                isNeedCheckBeforePrepare = parcel.readInt() != 0,
                logo = parcel.readString()!!,
                name = parcel.readString()!!,
                serviceCategory = ServiceCategoryDetailsDTO.CREATOR.createFromParcel(parcel),
                serviceFields = List(parcel.readInt()) {
                    // List(n) runs this lambda for indices 0 to n-1 in order, each call consuming
                    // one element from the parcel.
                    ServiceFieldDTO.CREATOR.createFromParcel(parcel)
                },
                nestedServices = List(parcel.readInt()) {
                    ServiceDTO.CREATOR.createFromParcel(parcel)
                },
                serviceViews = parcel.readInt().let {
                    // When the marker is 0, no size is read, mirroring the single int written for
                    // null.
                    if (it == 0) null
                    else List(parcel.readInt()) {
                        ServiceViewDTO.CREATOR.createFromParcel(parcel)
                    }.toMutableList()
                },
                sid = parcel.readString()!!,
                useBonus = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ServiceDTO?> {
            return arrayOfNulls(size)
        }

    }
}
