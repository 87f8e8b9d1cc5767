/*
 * Carries the details of a grace-period loan repayment between screens as a Parcelable: the card
 * id, the source name, balance and account, the payment amount and the destination account. The
 * parcel constructor reads the fields back in exactly the order writeToParcel writes them, so both
 * must change together.
 */
package kz.calsavo.app.ui.products.loans.repayment.grace.confirm

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.entity.Balance

data class ConfirmGracePeriodRepaymentModel(
    val cardExternalId: String,
    val sourceName: String,
    val sourceBalance: Balance,
    val sourceAccountNumber: String,
    val paymentAmount: Balance,
    val destinationAccountNumber: String
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field; the !! turns a missing or null string into
     * a NullPointerException rather than an object with null fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Balance.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        Balance.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardExternalId)
        parcel.writeString(sourceName)
        // Balance is written inline, with no class name, so the constructor must read it back with
        // Balance.CREATOR directly.
        sourceBalance.writeToParcel(parcel, flags)
        parcel.writeString(sourceAccountNumber)
        paymentAmount.writeToParcel(parcel, flags)
        parcel.writeString(destinationAccountNumber)
    }

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmGracePeriodRepaymentModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmGracePeriodRepaymentModel {
            return ConfirmGracePeriodRepaymentModel(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmGracePeriodRepaymentModel?> {
            return arrayOfNulls(size)
        }
    }
}
