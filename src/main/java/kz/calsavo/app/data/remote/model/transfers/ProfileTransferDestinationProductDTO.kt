/*
 * Carries a saved transfer destination product across Android components through a Parcel. The
 * private constructor reads the fields in exactly the order writeToParcel writes them, so changing
 * the order on one side alone breaks reading.
 */
package kz.calsavo.app.data.remote.model.transfers

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.transfer.TransferProduct

data class ProfileTransferDestinationProductDTO(
    val id: String,
    val profileId: String,
    val product: TransferProduct,
    val alias: String?,
    val createdAt: Date,
    val status: ProfileTransferDestinationProductStatus
): Parcelable {
    /**
     * A required field that reads back null throws here, and an unknown status name makes valueOf
     * throw. Alias is the only field allowed to stay null.
     */
    private constructor(parcel: Parcel): this(
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readParcelable(ProfileTransferDestinationProductDTO::class.java.classLoader)),
        parcel.readString(),
        requireNotNull(parcel.readSerializable() as Date),
        ProfileTransferDestinationProductStatus.valueOf(requireNotNull(parcel.readString()))
    )

    companion object {
        // Android looks up CREATOR as a static field, which @JvmField provides.
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileTransferDestinationProductDTO> = object: Parcelable.Creator<ProfileTransferDestinationProductDTO> {
            override fun createFromParcel(parcel: Parcel) = ProfileTransferDestinationProductDTO(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ProfileTransferDestinationProductDTO?>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(profileId)
        out.writeParcelable(product, flags)
        out.writeString(alias)
        out.writeSerializable(createdAt)
        out.writeString(status.name)
    }
}
