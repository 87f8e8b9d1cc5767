/*
 * Lists the transaction types a user can filter by, each paired with a string resource for its
 * label, and makes them Parcelable by writing only the constant's name.
 */
package kz.calsavo.app.ui.products.transaction.period

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.R

enum class TransactionFilterType(val res: Int) : Parcelable {
    ALL(R.string.all),
    CREDIT(R.string.credit),
    DEBIT(R.string.debit),
    PAYMENT(R.string.payments),
    TRANSFER(R.string.transfers),
    ATM_WITHDRAWAL(R.string.atm_cash_withdrawal);

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionFilterType> {
            // Restores a value by name through valueOf, so a null or unknown name throws.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<TransactionFilterType?> = arrayOfNulls(size)
        }
    }}
