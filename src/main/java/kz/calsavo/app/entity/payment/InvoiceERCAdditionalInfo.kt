/*
 * Holds an invoice's payer, invoice, per-service parameters and payer details, and converts them
 * to and from an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two methods must always
 * change together.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class InvoiceERCAdditionalInfo(
        override val jsonClass: String,
        override val additionalInfoType: AdditionalInfoType,
        val payer: Payer,
        val invoice: Invoice,
        val invoiceParams: List<InvoiceErcParam>,
        val payerInfo : List<PayerInfo>
) : AdditionalInfo() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(jsonClass)
            // The enum is stored by its name, so valueOf on the reading side throws if a constant
            // is renamed or removed between writer and reader.
            writeString(additionalInfoType.name)
            payer.writeToParcel(out, flags)
            invoice.writeToParcel(out, flags)
            // The list size goes first because the reader maps over 1..size; a size of 0 gives the
            // empty range 1..0 and an empty list.
            writeInt(invoiceParams.size)
            invoiceParams.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(payerInfo.size)
            payerInfo.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<InvoiceERCAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): InvoiceERCAdditionalInfo {
            return InvoiceERCAdditionalInfo(
                    jsonClass = parcel.readString()!!,
                    additionalInfoType = AdditionalInfoType.valueOf(parcel.readString()!!),
                    payer = Payer.CREATOR.createFromParcel(parcel),
                    invoice = Invoice.CREATOR.createFromParcel(parcel),
                    invoiceParams = (1..parcel.readInt())
                            .map { InvoiceErcParam.CREATOR.createFromParcel(parcel) },
                    payerInfo = (1..parcel.readInt())
                            .map { PayerInfo.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<InvoiceERCAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceERCAdditionalInfo> = Creator()
    }
}
