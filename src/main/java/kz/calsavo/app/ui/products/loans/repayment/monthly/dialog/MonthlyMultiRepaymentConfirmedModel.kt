/*
 * Holds both loans' success flags and paid amounts and writes them to a Parcel, so the model can
 * travel in navigation arguments. writeToParcel and the Creator must handle the same four fields
 * in the same order.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.dialog

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Balance

class MonthlyMultiRepaymentConfirmedModel(
    val isCreditWithInstallmentsSucceed: Boolean,
    val creditWithInstallmentsPaymentAmount: Balance,
    val isCreditByCashSucceed: Boolean,
    val creditByCashPaymentAmount: Balance,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are stored as ints, with 1 for true, and reading treats any nonzero value as
        // true.
        out.writeInt(if (isCreditWithInstallmentsSucceed) 1 else 0)
        creditWithInstallmentsPaymentAmount.writeToParcel(out, flags)
        out.writeInt(if (isCreditByCashSucceed) 1 else 0)
        creditByCashPaymentAmount.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<MonthlyMultiRepaymentConfirmedModel> {

        override fun createFromParcel(parcel: Parcel) =
            MonthlyMultiRepaymentConfirmedModel(
                parcel.readInt() != 0,
                Balance.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                Balance.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int) = arrayOfNulls<MonthlyMultiRepaymentConfirmedModel>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyMultiRepaymentConfirmedModel> = Creator()
    }
}
