/*
 * Pairs a jsonClass string and an AdditionalInfoType with a list of contracts, and converts them
 * to a Parcel. The layout is the class string, then the enum constant's name, then a count, then
 * each ContractDTO written inline by its own writeToParcel. createFromParcel reads the same layout
 * in the same order and rebuilds every contract through ContractDTO's CREATOR.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class ContractsAdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val contracts: MutableList<ContractDTO>
): AdditionalInfo() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(jsonClass)
            writeString(additionalInfoType.name)
            writeInt(contracts.size)
            contracts.forEach { dto ->
                dto.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContractsAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): ContractsAdditionalInfo {
            return with(parcel) {
                val jsonClass = readString()!!
                // valueOf throws IllegalArgumentException if the stored name matches no current
                // constant.
                val additionalInfoType = AdditionalInfoType.valueOf(readString()!!)
                val size = readInt()
                val list = mutableListOf<ContractDTO>().apply {
                    // The count written earlier drives the loop, so a count of 0 gives an empty
                    // list.
                    repeat(size) {
                        add(ContractDTO.createFromParcel(parcel))
                    }
                }
                ContractsAdditionalInfo(jsonClass, additionalInfoType, list)
            }
        }

        override fun newArray(size: Int): Array<ContractsAdditionalInfo?> = arrayOfNulls(size)
    }
}
