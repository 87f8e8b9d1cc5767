/*
 * Describes a group of deposit products with its display layout, two optional text terms and a
 * list of currency groups, and flattens it to an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a parcel carries no field names.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.CardLayout

data class DepositGroup(
    val id: String,
    val name: String,
    val layout: CardLayout,
    val cashWithdrawalTariff: String?,
    val prematureClosureTerms: String?,
    val currencyGroups: ArrayList<CurrencyGroup>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        CardLayout.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        ArrayList<CurrencyGroup>().also {
            // The list is count-prefixed: for two currency groups the writer emits 2 and then two
            // group records, and this loop reads exactly that many back.
            val size = parcel.readInt()
            for (i in 0 until size) {
                it.add(CurrencyGroup.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        layout.writeToParcel(parcel, flags)
        parcel.writeString(cashWithdrawalTariff)
        parcel.writeString(prematureClosureTerms)
        parcel.writeInt(currencyGroups.size)
        currencyGroups.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DepositGroup> {
        override fun createFromParcel(parcel: Parcel): DepositGroup {
            return DepositGroup(parcel)
        }

        override fun newArray(size: Int): Array<DepositGroup?> {
            return arrayOfNulls(size)
        }
    }
}
