/*
 * Holds one billed service line with its fixed and payable sums, optional meter readings, an
 * optional tariff and a unit. paySum, show and calcSum are mutable, so the caller can change them
 * after construction. Nested values that may be null are preceded by a 0/1 presence flag, and
 * createFromParcel checks that flag before reading them. The reader must consume fields in the
 * same order the writer emits them, or every later value is misread.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class InvoiceParamWithCounter(
    val serviceId: Int,
    val serviceName: String,
    val fixSum: Double,
    var paySum: Double,
    val counter: List<CounterInfo>? = null,
    val tariff: TariffInfo? = null,
    val measure: String? = null,
    var show: Boolean = true,
    var calcSum: Double = 0.0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.serviceId)
        parcel.writeString(this.serviceName)
        parcel.writeDouble(this.fixSum)
        parcel.writeDouble(this.paySum)
        // A null list is written as the single flag 0, while a non-null list is written as 1, its
        // size and its items. This keeps null and empty lists distinct: an empty list becomes 1
        // followed by 0.
        if (this.counter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.counter.size)
            for (info in this.counter) {
                info.writeToParcel(parcel, flags)
            }
        }
        if (this.tariff == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.tariff.writeToParcel(parcel, flags)
        }
        // writeString accepts null directly, so the nullable measure needs no separate presence
        // flag.
        parcel.writeString(this.measure)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (this.show) 1 else 0)
        parcel.writeDouble(this.calcSum)
    }

    class Creator : Parcelable.Creator<InvoiceParamWithCounter> {
        override fun createFromParcel(parcel: Parcel): InvoiceParamWithCounter {
            val serviceID = parcel.readInt()
            // serviceName is non-null, so a null string in the parcel makes the non-null assertion
            // throw.
            val serviceName = parcel.readString()!!
            val fixSum = parcel.readDouble()
            val paySum = parcel.readDouble()
            // counters stays null unless the presence flag is non-zero, so a list that was null
            // when written comes back as null, not as an empty list.
            var counters: MutableList<CounterInfo>? = null
            if (parcel.readInt() != 0) {
                counters = mutableListOf()
                val countersSize = parcel.readInt()
                for (i in 0 until countersSize) {
                    counters.add(CounterInfo.CREATOR.createFromParcel(parcel))
                }
            }
            val tariff =
                if (parcel.readInt() != 0) TariffInfo.CREATOR.createFromParcel(parcel) else null
            // measure may come back null, which matches its nullable constructor parameter.
            val measure = parcel.readString()
            val show = parcel.readInt() != 0
            val calcSum = parcel.readDouble()
            return InvoiceParamWithCounter(
                serviceId = serviceID,
                serviceName = serviceName,
                fixSum = fixSum,
                paySum = paySum,
                counter = counters,
                tariff = tariff,
                measure = measure,
                show = show,
                calcSum = calcSum
            )
        }

        override fun newArray(size: Int): Array<InvoiceParamWithCounter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
