/*
 * Holds a prepared transfer's amount, commission, total, currency, OTP flag, InputDetails list and
 * transfer id, made Parcelable by hand. writeToParcel writes the fields in a fixed order, writing
 * the list as a count followed by each element. CREATOR.createFromParcel reads the fields back in
 * that same order, relying on InputDetails.CREATOR to rebuild each element.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails

data class EmergencyCashPrepareResult(
    val amount: String,
    val commission: String,
    val currency: String,
    val isOtpVerificationRequired: Boolean,
    val sourceDetails: List<InputDetails>,
    val total: String,
    val transferId: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(commission)
        parcel.writeString(currency)
        // The boolean is stored as an int, 1 or 0, and on read any nonzero value counts as true.
        parcel.writeInt(if (isOtpVerificationRequired) 1 else 0)
        // The count goes first so the reader knows how many elements follow; for example, two
        // details write 2 and then two entries.
        parcel.writeInt(sourceDetails.size)
        // Each element writes itself, so its layout must match what InputDetails.CREATOR reads
        // back.
        sourceDetails.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(total)
        parcel.writeString(transferId)
    }

    companion object CREATOR : Parcelable.Creator<EmergencyCashPrepareResult> {
        override fun createFromParcel(parcel: Parcel): EmergencyCashPrepareResult {
            // The values go into locals in the write order, since swapping any two reads would put
            // values into the wrong fields.
            val amount = parcel.readString()
            val commission = parcel.readString()
            val currency = parcel.readString()
            val isOtpVerificationRequired = parcel.readInt() != 0
            val sourceDetailsSize = parcel.readInt()
            // The list is presized to the stored count before it is filled.
            val sourceDetails = ArrayList<InputDetails>(sourceDetailsSize)
            for (i in 0 until sourceDetailsSize) {
                sourceDetails.add(InputDetails.CREATOR.createFromParcel(parcel))
            }
            val total = parcel.readString()
            val transferId = parcel.readString()
            // Each !! throws NullPointerException if a null string was read back.
            return EmergencyCashPrepareResult(
                amount = amount!!,
                commission = commission!!,
                currency = currency!!,
                isOtpVerificationRequired = isOtpVerificationRequired,
                sourceDetails = sourceDetails,
                total = total!!,
                transferId = transferId!!
            )
        }

        override fun newArray(size: Int): Array<EmergencyCashPrepareResult?> {
            return arrayOfNulls(size)
        }
    }
}
