/*
 * Carries the outcome of preparing a transfer between Android components through a Parcel: the
 * transfer id, source and destination detail lists, amount strings, verification flags and
 * optional 3DS data. writeToParcel and createFromParcel must handle the fields in exactly the same
 * order, since the Parcel holds no field names. Each list is stored as a count followed by its
 * elements. The optional 3DS data is stored as a 0 or 1 presence marker, followed by the value
 * only when the marker is 1.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.Prepared3dsData

data class PrepareTransferResult(
    val transferId: String,
    val sourceDetails: List<InputDetails>,
    val destinationDetails: List<InputDetails>,
    val amount: String,
    val currency: String,
    val commission: String,
    val total: String,
    val isOtpVerificationRequired: Boolean,
    val is3DSVerificationRequired: Boolean,
    val preparedTransfer3DSData: Prepared3dsData? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PrepareTransferResult> {
        override fun createFromParcel(parcel: Parcel): PrepareTransferResult {
            return PrepareTransferResult(
                parcel.readString()!!,
                mutableListOf<InputDetails>().apply {
                    // The count written by writeToParcel decides how many InputDetails records are
                    // read. For example, a count of 2 reads two element records before the
                    // destination count is read.
                    repeat(parcel.readInt()) {
                        add(InputDetails.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<InputDetails>().apply {
                    repeat(parcel.readInt()) {
                        add(InputDetails.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readParcelable<Prepared3dsData>(Prepared3dsData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PrepareTransferResult?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transferId)
        parcel.writeInt(sourceDetails.size)
        sourceDetails.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(destinationDetails.size)
        destinationDetails.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(amount)
        parcel.writeString(currency)
        parcel.writeString(commission)
        parcel.writeString(total)
        // Booleans are stored as the ints 1 or 0. The reader treats any non-zero value as true.
        parcel.writeInt(if (isOtpVerificationRequired) 1 else 0)
        parcel.writeInt(if (is3DSVerificationRequired) 1 else 0)
        if (preparedTransfer3DSData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeParcelable(preparedTransfer3DSData, flags)
        }
    }
}
