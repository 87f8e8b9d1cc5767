/*
 * Wraps shared definitions and the list of deposit groups as one Parcelable response, writing the
 * definitions inline first and then a count-prefixed run of groups.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable

data class DepositResponseDTO(
    val definitions: Definitions,
    val depositGroups: List<DepositGroup>
) : Parcelable {
    /**
     * Reads back in write order; the groups are rebuilt into an ArrayList whatever List type was
     * written, and a zero count gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        Definitions.CREATOR.createFromParcel(parcel),
        ArrayList<DepositGroup>().also {
            val size = parcel.readInt()
            for (i in 0 until size) {
                it.add(DepositGroup.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        definitions.writeToParcel(parcel, flags)
        parcel.writeInt(depositGroups.size)
        depositGroups.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DepositResponseDTO> {
        override fun createFromParcel(parcel: Parcel): DepositResponseDTO {
            return DepositResponseDTO(parcel)
        }

        override fun newArray(size: Int): Array<DepositResponseDTO?> {
            return arrayOfNulls(size)
        }
    }
}
