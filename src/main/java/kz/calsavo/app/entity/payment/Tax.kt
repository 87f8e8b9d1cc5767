/*
 * Holds one tax line with its amounts and a list of detail entries, and converts it to an Android
 * Parcel and back. A Parcel carries no field names, so writeToParcel and createFromParcel must
 * handle the same fields in the same order. The detail list is written as a count followed by each
 * entry inline.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.DictionaryValue

data class Tax(
    val taxCode: String,
    val taxNameRu: String,
    val taxNameKz: String,
    val taxSum: Double,
    val penaltySum: Double,
    val percent: Double,
    val fineSum: Double,
    val totalSum: Double,
    val ugdCode: String,
    val reportDate: String,
    val details: List<DictionaryValue>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taxCode)
        parcel.writeString(taxNameRu)
        parcel.writeString(taxNameKz)
        parcel.writeDouble(taxSum)
        parcel.writeDouble(penaltySum)
        parcel.writeDouble(percent)
        parcel.writeDouble(fineSum)
        parcel.writeDouble(totalSum)
        parcel.writeString(ugdCode)
        parcel.writeString(reportDate)
        // The count is written first so the reader knows how many nested records follow. Each
        // DictionaryValue then writes its own fields into the same parcel, right after this Tax's
        // scalar fields.
        parcel.writeInt(details.size)
        details.forEach { it.writeToParcel(parcel, flags)}
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tax> {
        override fun createFromParcel(parcel: Parcel): Tax {
            // The non-null assertion throws a NullPointerException if the string read back is
            // null.
            val taxCode = parcel.readString()!!
            val taxNameRu = parcel.readString()!!
            val taxNameKz = parcel.readString()!!
            val taxSum = parcel.readDouble()
            val penaltySum =  parcel.readDouble()
            val percent =  parcel.readDouble()
            val fineSum =  parcel.readDouble()
            val totalSum = parcel.readDouble()
            val ugdCode = parcel.readString()!!
            val reportDate = parcel.readString()!!
            // For example, if two details were written, size reads 2. The list is presized to 2,
            // and the loop parses two DictionaryValue records in sequence before the Tax is built.
            val size = parcel.readInt()
            val details = ArrayList<DictionaryValue>(size)
            for (i in 0 until size) {
                details.add(DictionaryValue.CREATOR.createFromParcel(parcel))
            }
            return Tax(
                taxCode,
                taxNameRu,
                taxNameKz,
                taxSum,
                penaltySum,
                percent,
                fineSum,
                totalSum,
                ugdCode,
                reportDate,
                details
            )
        }

        override fun newArray(size: Int): Array<Tax?> {
            return arrayOfNulls(size)
        }
    }
}
