/*
 * Holds the outcome of confirming a payment and makes it Parcelable by hand. writeToParcel and
 * createFromParcel must stay in lockstep: id, status name, two template flags, a length-prefixed
 * list of InputDetails, then the banner flag. Adding or reordering a field on only one side
 * misreads every value after it.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.model

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.payment.PaymentStatus
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails

data class ConfirmPaymentResult (
    val paymentId: String,
    val status: PaymentStatus,
    val canCreateTemplate: Boolean,
    val canCreateRegularTemplate: Boolean,
    val inputDetails: List<InputDetails>,
    val isPayKeyBannerVisible: Boolean,
) : Parcelable {

    /**
     * Uses the first input detail's value as the name, and is null when the list is empty.
     */
    val paymentName: String?
        get() = if (inputDetails.isNotEmpty()) inputDetails[0].value else null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentId)
        // The status is stored by enum name. Renaming a PaymentStatus constant makes valueOf throw
        // IllegalArgumentException when an older parcel is read.
        parcel.writeString(status.name)
        parcel.writeInt(if (canCreateTemplate) 1 else 0)
        parcel.writeInt(if (canCreateRegularTemplate) 1 else 0)

        // The count goes first so the reader knows how many InputDetails to decode. For example,
        // two entries write 2, then each entry's own fields back to back.
        parcel.writeInt(inputDetails.size)
        inputDetails.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(if (isPayKeyBannerVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConfirmPaymentResult> {
        override fun createFromParcel(parcel: Parcel): ConfirmPaymentResult {
            val paymentId = parcel.readString()!!
            val status = PaymentStatus.valueOf(parcel.readString()!!)
            // Booleans travel as ints, 1 for true and 0 for false, and any non-zero value reads
            // back as true.
            val canCreateTemplate = parcel.readInt() != 0
            val canCreateRegularTemplate = parcel.readInt() != 0

            val inputDetailsSize = parcel.readInt()
            val inputDetails = ArrayList<InputDetails>(inputDetailsSize)
            repeat(inputDetailsSize) {
                inputDetails.add(InputDetails.CREATOR.createFromParcel(parcel))
            }

            val isPayKeyBannerVisible = parcel.readInt() != 0

            return ConfirmPaymentResult(
                paymentId = paymentId,
                status = status,
                canCreateTemplate = canCreateTemplate,
                canCreateRegularTemplate = canCreateRegularTemplate,
                inputDetails = inputDetails,
                isPayKeyBannerVisible = isPayKeyBannerVisible,
            )
        }

        override fun newArray(size: Int): Array<ConfirmPaymentResult?> = arrayOfNulls(size)
    }
}
