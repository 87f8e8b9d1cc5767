/*
 * Bundles a payer, an invoice and lists of parameters and payer details as invoice additional
 * info. Every write in writeToParcel is mirrored by a read in createFromParcel in the same
 * sequence. Optional numbers go behind an int flag and lists behind their size, so the reader
 * knows whether and how many items follow. Any change in order or format must be made on both
 * sides.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class InvoiceAdditionalInfo constructor(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val payer: Payer,
    val residentNumber: Int? = null,
    val livingArea: Double? = null,
    val invoice: Invoice,
    val invoiceParams: List<InvoiceParams>,
    val payerInfo: List<PayerInfo>
) : AdditionalInfo() {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(jsonClass)
        writeString(additionalInfoType.name)
        payer.writeToParcel(dest, flags)
        // Writes flag 1 plus the value when present, or a lone 0 when null.
        residentNumber?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        livingArea?.let { writeInt(1); writeDouble(it) } ?: writeInt(0)
        invoice.writeToParcel(dest, flags)
        // The size prefix lets the reader preallocate and loop exactly that many times; an empty
        // list writes just 0.
        writeInt(invoiceParams.size)
        invoiceParams.forEach { it.writeToParcel(dest, flags) }
        writeInt(payerInfo.size)
        payerInfo.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InvoiceAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): InvoiceAdditionalInfo = with(parcel) {
            val jsonClass = readString()!!
            val additionalInfoType = AdditionalInfoType.valueOf(readString()!!)
            val payer = Payer.CREATOR.createFromParcel(parcel)
            // A nonzero flag means the value follows; zero means null, and nothing further is
            // consumed.
            val residentNumber = if (readInt() != 0) readInt() else null
            val livingArea = if (readInt() != 0) readDouble() else null
            val invoice = Invoice.CREATOR.createFromParcel(parcel)
            val invoiceParamsSize = readInt()
            val invoiceParams = ArrayList<InvoiceParams>(invoiceParamsSize).apply {
                for (i in 0 until invoiceParamsSize)
                    add(InvoiceParams.CREATOR.createFromParcel(parcel))
            }
            val payerInfoListSize = readInt()
            val payerInfoList = ArrayList<PayerInfo>(payerInfoListSize).apply {
                for (i in 0 until payerInfoListSize)
                    add(PayerInfo.CREATOR.createFromParcel(parcel))
            }
            InvoiceAdditionalInfo(
                jsonClass, additionalInfoType,
                payer, residentNumber, livingArea, invoice,
                invoiceParams, payerInfoList
            )
        }

        override fun newArray(size: Int): Array<InvoiceAdditionalInfo?> = arrayOfNulls(size)
    }
}
