/*
 * Carries the card id, repayment amount and account number into the installment repayment screen
 * as a Parcelable.
 */
package kz.calsavo.app.ui.products.loans.repayment.installment

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Balance

data class InstallmentRepaymentModel(
    val cardExternalId: String,
    val amountForRepayment: Balance,
    val accountNumber: String
) : Parcelable {

    /**
     * Fields are written as string, Balance, string; createFromParcel must read them back in
     * exactly this order or the values shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardExternalId)
        amountForRepayment.writeToParcel(parcel, flags)
        parcel.writeString(accountNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstallmentRepaymentModel> {
        override fun createFromParcel(parcel: Parcel): InstallmentRepaymentModel {
            return InstallmentRepaymentModel(
                parcel.readString()!!,
                Balance.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InstallmentRepaymentModel?> {
            return arrayOfNulls(size)
        }
    }
}
