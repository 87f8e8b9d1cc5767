/*
 * Groups product properties, deposit ids and AccountRegistry deposits under one currency code and
 * makes the group Parcelable. Each list is written as its count followed by its elements, and
 * createFromParcel must read in the same order writeToParcel writes: currency, properties, ids,
 * deposits.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable

data class CurrencyGroup(
    val currency: String,
    val properties: ArrayList<ProductProperty>,
    val depositsIds: ArrayList<String>,
    val deposits: ArrayList<AccountRegistry>
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<CurrencyGroup> {
        override fun createFromParcel(parcel: Parcel): CurrencyGroup {
            val currency = parcel.readString()!!
            val propertiesSize = parcel.readInt()
            val properties = ArrayList<ProductProperty>(propertiesSize)
            for (i in 0 until propertiesSize) {
                // writeParcelable stores each property with its class name, so readParcelable with
                // this class loader rebuilds it; a null result throws at !!.
                properties.add(parcel.readParcelable(CurrencyGroup::class.java.classLoader)!!)
            }
            val depositsIds = parcel.createStringArrayList()!!

            val depositsSize = parcel.readInt()
            val deposits = ArrayList<AccountRegistry>(depositsSize)
            for (i in 0 until depositsSize) {
                // Deposits are written inline without a class name, so they are rebuilt directly
                // through AccountRegistry.CREATOR.
                deposits.add(AccountRegistry.CREATOR.createFromParcel(parcel))
            }
            return CurrencyGroup(
                currency, properties, depositsIds, deposits
            )
        }

        override fun newArray(size: Int): Array<CurrencyGroup?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeInt(properties.size)
        for (property in properties) {
            dest.writeParcelable(property, flags)
        }
        dest.writeStringList(depositsIds)
        dest.writeInt(deposits.size)
        for (deposit in deposits) {
            deposit.writeToParcel(dest, flags)
        }
    }

}
