/*
 * A parcelable value carrying a transfer product, an optional alias and an optional profile id
 * between Android components. Fields are written and read in the same fixed order: product, alias,
 * profileId.
 */
package kz.calsavo.app.core.view

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.transfer.TransferProduct

data class TransferSourceDTO(
        val product: TransferProduct,
        val alias: String?,
        val profileId : String? = null
) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TransferSourceDTO> {
                override fun createFromParcel(parcel: Parcel): TransferSourceDTO {
                    return TransferSourceDTO(
                            parcel.readParcelable(TransferSourceDTO::class.java.classLoader)!!,
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TransferSourceDTO?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Any change to this order must be mirrored in createFromParcel.
                parcel.writeParcelable(product, flags)
                parcel.writeString(alias)
                parcel.writeString(profileId)
        }
}
