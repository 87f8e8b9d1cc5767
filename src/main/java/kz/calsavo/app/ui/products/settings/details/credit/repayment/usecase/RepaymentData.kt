/*
 * Bundles a loan repayment's source account, optional full-repayment balance and optional next
 * payment date so they can pass between Android components in a Parcel. writeToParcel and CREATOR
 * must keep the same field order: account, presence flag, the Balance if present, then the date.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.Balance

data class RepaymentData(
    val loanRepaymentSourceAccount: String,
    val fullRepayment: Balance? = null,
    val nextPaymentDate: Date?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loanRepaymentSourceAccount)
        // A 0 or 1 flag comes before the balance so createFromParcel knows whether a Balance
        // follows; without it every later read would be misaligned.
        if (fullRepayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fullRepayment.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(nextPaymentDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepaymentData> = object : Parcelable.Creator<RepaymentData> {
            override fun createFromParcel(parcel: Parcel): RepaymentData {
                return RepaymentData(
                    loanRepaymentSourceAccount = parcel.readString()!!,
                    fullRepayment = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                    nextPaymentDate = parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<RepaymentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
