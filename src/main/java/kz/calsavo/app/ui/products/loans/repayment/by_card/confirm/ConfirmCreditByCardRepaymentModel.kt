/*
 * Carries the data for one card repayment: the card, the source name, balance and account, the
 * payment amount, and the destination account. It is Parcelable so it can travel as a navigation
 * argument. writeToParcel and Creator.createFromParcel must handle the six fields in the same
 * order.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card.confirm

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Balance

data class ConfirmCreditByCardRepaymentModel(
    val cardExternalId: String,
    val sourceName: String,
    val sourceBalance: Balance,
    val sourceAccountNumber: String,
    val paymentAmount: Balance,
    val destinationAccountNumber: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order is string, string, Balance, string, Balance, string. Balances are written inline
     * through their own writeToParcel rather than as nested Parcelables. Reordering either side
     * shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(cardExternalId)
            writeString(sourceName)
            sourceBalance.writeToParcel(this, flags)
            writeString(sourceAccountNumber)
            paymentAmount.writeToParcel(this, flags)
            writeString(destinationAccountNumber)
        }
    }

    class Creator : Parcelable.Creator<ConfirmCreditByCardRepaymentModel> {
        /**
         * Each readString()!! relies on writeToParcel never writing a null string, which holds
         * because all four string fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ConfirmCreditByCardRepaymentModel(
                cardExternalId = readString()!!,
                sourceName = readString()!!,
                sourceBalance = Balance.CREATOR.createFromParcel(this),
                sourceAccountNumber = readString()!!,
                paymentAmount = Balance.CREATOR.createFromParcel(this),
                destinationAccountNumber = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ConfirmCreditByCardRepaymentModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmCreditByCardRepaymentModel> = Creator()
    }
}
