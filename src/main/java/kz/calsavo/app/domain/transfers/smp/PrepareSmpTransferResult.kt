/*
 * Holds a prepared SMP transfer and parcels it field by field; each detail list is written as its
 * size followed by its items, and the Parcel constructor reads the same sequence back in the same
 * order.
 */
package kz.calsavo.app.domain.transfers.smp

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails

data class PrepareSmpTransferResult(
    val smpTransferId: String,
    val sourceDetails: List<InputDetails>,
    val destinationDetails: List<InputDetails>,
    val amountDetails: List<InputDetails>,
    val currency: String,
    val isOtpVerificationRequired: Boolean,
) : Parcelable {

    /**
     * Found once per construction, including from a Parcel; first throws NoSuchElementException
     * when no amount detail is named AMOUNT_FIELD. Because it is declared in the body, it stays
     * out of equals, hashCode and toString.
     */
    val amount: String = amountDetails
        .first { it.name == AMOUNT_FIELD }
        .value

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        arrayListOf<InputDetails>().apply {
            // Reads the count written before the list, e.g. 2, then builds two items through
            // InputDetails.CREATOR; the items carry no class name, so this CREATOR must be used.
            repeat(parcel.readInt()) { add(InputDetails.CREATOR.createFromParcel(parcel)) }
        },
        arrayListOf<InputDetails>().apply {
            repeat(parcel.readInt()) { add(InputDetails.CREATOR.createFromParcel(parcel)) }
        },
        arrayListOf<InputDetails>().apply {
            repeat(parcel.readInt()) { add(InputDetails.CREATOR.createFromParcel(parcel)) }
        },
        parcel.readString()!!,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(smpTransferId)
        parcel.writeInt(sourceDetails.size)
        sourceDetails.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(destinationDetails.size)
        destinationDetails.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(amountDetails.size)
        amountDetails.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(currency)
        parcel.writeInt(if (isOtpVerificationRequired) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PrepareSmpTransferResult> {
        override fun createFromParcel(parcel: Parcel): PrepareSmpTransferResult {
            return PrepareSmpTransferResult(parcel)
        }

        override fun newArray(size: Int): Array<PrepareSmpTransferResult?> {
            return arrayOfNulls(size)
        }
    }
}
