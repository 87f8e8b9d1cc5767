/*
 * Holds one service line of an invoice, with its fixed and payable sums, payment option, optional
 * counter and tariff, and converts it to and from an Android Parcel. writeToParcel and
 * Creator.createFromParcel mirror each other field by field, so the order of the writes defines
 * the parcel layout. Only paySum, show and calcSum can change after construction.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class InvoiceErcParam(
        val serviceId: Int,
        val serviceName: String,
        val fixSum: Double,

        var paySum: Double,
        val paymentOption: PaymentOption,
        val counter: ErcCounterInfo? = null,
        val tariff: ErcTariffInfo? = null,

        val measure: String? = null,
        var show: Boolean = true,
        var calcSum: Double = 0.0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(serviceId)
            writeString(serviceName)
            writeDouble(fixSum)
            writeDouble(paySum)
            writeString(paymentOption.name)
            // Each nullable nested object gets an int marker: 0 for null, 1 when the object
            // follows. Without the marker the reader could not tell whether to parse an object,
            // and every later field would be read out of place.
            if (counter == null) {
                writeInt(0)
            } else {
                writeInt(1)
                counter.writeToParcel(this, flags)
            }
            if (tariff == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tariff.writeToParcel(this, flags)
            }
            // measure may be null and writeString carries null directly, whereas serviceName is
            // force-unwrapped on read and must not be null.
            writeString(measure)
            // The Boolean is stored as an int, and the reader treats any nonzero value as true.
            writeInt(if (show) 1 else 0)
            writeDouble(calcSum)
        }
    }

    class Creator : Parcelable.Creator<InvoiceErcParam> {
        override fun createFromParcel(parcel: Parcel): InvoiceErcParam {
            return InvoiceErcParam(
                    serviceId = parcel.readInt(),
                    serviceName = parcel.readString()!!,
                    fixSum = parcel.readDouble(),
                    paySum = parcel.readDouble(),
                    paymentOption = PaymentOption.valueOf(parcel.readString()!!),
                    counter = if (parcel.readInt() == 0) null else ErcCounterInfo.CREATOR.createFromParcel(parcel),
                    tariff = if (parcel.readInt() == 0) null else ErcTariffInfo.CREATOR.createFromParcel(parcel),
                    measure = parcel.readString(),
                    show = parcel.readInt() != 0,
                    calcSum = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<InvoiceErcParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceErcParam> = Creator()
    }
}
