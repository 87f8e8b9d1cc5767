/*
 * Holds a card and account summary with three balances and an overdue flag, and flattens it into a
 * Parcel so it can travel in a Bundle. CREATOR reads the fields back in exactly the order
 * writeToParcel wrote them, so both methods must change together.
 */
package kz.calsavo.app.ui.products.loans.installment.overview

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Balance

data class InstallmentsOverviewModel(
        val cardExternalId: String,
        val accountNumber: String,
        val totalAmount: Balance,
        val availableBalance: Balance,
        val availableOverLimit: Balance,
        val hasOverduePayment: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardExternalId)
        parcel.writeString(accountNumber)
        totalAmount.writeToParcel(parcel, flags)
        availableBalance.writeToParcel(parcel, flags)
        availableOverLimit.writeToParcel(parcel, flags)
        // The flag is written as an int, 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (hasOverduePayment) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstallmentsOverviewModel> {
        override fun createFromParcel(parcel: Parcel): InstallmentsOverviewModel {
            // The !! operators make a null string fail here. The three Balance reads map in write
            // order to totalAmount, availableBalance and availableOverLimit.
            return InstallmentsOverviewModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Balance.CREATOR.createFromParcel(parcel),
                    Balance.CREATOR.createFromParcel(parcel),
                    Balance.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
            )
        }

        /**
         * The result contains no instances; a size of 3 yields [null, null, null].
         */
        override fun newArray(size: Int): Array<InstallmentsOverviewModel?> {
            return arrayOfNulls(size)
        }
    }
}
