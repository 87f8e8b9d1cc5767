/*
 * Carries an invoice's additional-info record across Android parcels. writeToParcel flattens the
 * fields in a fixed order: the two header values, the payer, the invoice, then the two lists, each
 * preceded by its length. Creator.createFromParcel reads them back in exactly that order, so the
 * two methods must always be changed together.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class InvoiceKTEKAdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val payer: Payer,
    val invoice: Invoice,
    val invoiceParams: List<InvoiceParamWithCounter>,
    val payerInfo: List<PayerInfo>
) : AdditionalInfo() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonClass)
        // The enum travels by its constant name and is rebuilt with valueOf, so renaming a
        // constant makes a parcel written earlier fail to read with IllegalArgumentException.
        parcel.writeString(additionalInfoType.name)
        payer.writeToParcel(parcel, flags)
        invoice.writeToParcel(parcel, flags)

        // The size goes first so the reader knows how many items follow; an empty list writes just
        // 0 and no items.
        parcel.writeInt(invoiceParams.size)
        for (counter in invoiceParams) {
            counter.writeToParcel(parcel, flags)
        }

        parcel.writeInt(payerInfo.size)
        for (info in payerInfo) {
            info.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<InvoiceKTEKAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): InvoiceKTEKAdditionalInfo {
            // The non-null assertion throws if the parcel holds a null string here.
            val jsonClass = parcel.readString()!!
            val additionalInfoType = AdditionalInfoType.valueOf(parcel.readString()!!)
            val payer = Payer.CREATOR.createFromParcel(parcel)
            val invoice = Invoice.CREATOR.createFromParcel(parcel)

            // This count drives the loop below, so each list is rebuilt with exactly the number of
            // items that were written.
            val invoiceParamsSize = parcel.readInt()
            val invoiceParams = mutableListOf<InvoiceParamWithCounter>()
            for (i in 0 until invoiceParamsSize) {
                invoiceParams.add(InvoiceParamWithCounter.CREATOR.createFromParcel(parcel))
            }

            val payerInfosSize = parcel.readInt()
            val payerInfos = mutableListOf<PayerInfo>()
            for (i in 0 until payerInfosSize) {
                payerInfos.add(PayerInfo.CREATOR.createFromParcel(parcel))
            }
            return InvoiceKTEKAdditionalInfo(
                jsonClass = jsonClass,
                additionalInfoType = additionalInfoType,
                payer = payer,
                invoice = invoice,
                invoiceParams = invoiceParams,
                payerInfo = payerInfos
            )
        }

        override fun newArray(size: Int): Array<InvoiceKTEKAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
