/*
 * A parcelable bundle of the inputs for a new bid: the user's accounts, the instrument, the
 * amount, total, commission, operation type and rate. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, because a Parcel is read back strictly in sequence.
 * The account list is written as a count followed by each account, and the operation type is
 * written as its enum name.
 */
package kz.calsavo.app.ui.exchange.bids.create

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.home.usecases.OperationType
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchange

class CreateBidDto(
        val userAccounts: List<UserAccountsExchange>,
        val instrument: FinancialInstrument,
        val amount: Double,
        val total: Double,
        val commission: Double,
        val operationType: OperationType,
        val rate: Double
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many accounts to read; an empty list
        // writes only 0.
        parcel.writeInt(userAccounts.size)
        userAccounts.forEach {
            it.writeToParcel(parcel, flags)
        }
        instrument.writeToParcel(parcel, flags)
        parcel.writeDouble(amount)
        parcel.writeDouble(total)
        parcel.writeDouble(commission)
        // The enum is stored by name, and valueOf on the reading side throws if the name matches
        // no OperationType constant.
        parcel.writeString(operationType.name)
        parcel.writeDouble(rate)
    }

    companion object CREATOR : Parcelable.Creator<CreateBidDto> {
        override fun createFromParcel(parcel: Parcel) = CreateBidDto(
                userAccounts = (0 until parcel.readInt()).map {
                    // This runs once per counted entry, and each run reads one account in the
                    // order they were written.
                    parcelableCreator<UserAccountsExchange>().createFromParcel(parcel)
                },
                instrument = FinancialInstrument.CREATOR.createFromParcel(parcel),
                amount = parcel.readDouble(),
                total = parcel.readDouble(),
                commission = parcel.readDouble(),
                operationType = OperationType.valueOf(parcel.readString()!!),
                rate = parcel.readDouble(),
        )

        override fun newArray(size: Int): Array<CreateBidDto?> = arrayOfNulls(size)
    }

}
