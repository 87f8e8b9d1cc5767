/*
 * Bundles invoice and template lists with an invoice total count and parcels them as
 * length-prefixed lists followed by the count. Each element writes itself inline without class
 * information, so invoices are read back through the kotlinx.parcelize creator for their type and
 * templates through their own CREATOR field.
 */
package kz.calsavo.app.entity.payment

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Object of class `PaymentInvoiceAndTemplateDTO`
 * contains invoices and templates
 */
data class PaymentInvoiceAndTemplateDTO(
        /** Invoices */
        val invoices: List<PaymentInvoiceWithDetailsDTO>,
        /** Templates */
        val templates: List<PaymentTemplateWithDetailsV2DTO>,
        /** Total count of invoices */
        val invoicesTotalCount: Int
) : Parcelable {

    /**
     * INTERFACES USER PARCELABLE
     */
    private constructor(source: Parcel) : this(
            mutableListOf<PaymentInvoiceWithDetailsDTO>().apply {
                // The range end is read once, so a stored count of 2 reads exactly two invoices
                // before the template count.
                for (i in 0 until source.readInt()) {
                    add(parcelableCreator<PaymentInvoiceWithDetailsDTO>().createFromParcel(source))
                }
            },
            mutableListOf<PaymentTemplateWithDetailsV2DTO>().apply {
                for (i in 0 until source.readInt()) {
                    add(PaymentTemplateWithDetailsV2DTO.CREATOR.createFromParcel(source))
                }
            },
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The size prefix tells the reader how many invoice records follow.
        this?.writeInt(invoices.size)
        invoices.forEach {
            it.writeToParcel(this, flags)
        }
        this?.writeInt(templates.size)
        templates.forEach {
            it.writeToParcel(this, flags)
        }
        // Written after both lists and kept separate from invoices.size, so the two values can
        // differ.
        this?.writeInt(invoicesTotalCount)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentInvoiceAndTemplateDTO> {
            override fun createFromParcel(source: Parcel): PaymentInvoiceAndTemplateDTO = PaymentInvoiceAndTemplateDTO(source)

            override fun newArray(size: Int): Array<PaymentInvoiceAndTemplateDTO?> = arrayOfNulls(size)
        }
    }
}
