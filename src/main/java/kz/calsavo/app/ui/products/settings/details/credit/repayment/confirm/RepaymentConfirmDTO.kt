/*
 * Passes loan repayment confirmation data between Android components: writeToParcel writes each
 * field to a Parcel in a fixed order, and the companion CREATOR reads them back in that same
 * order.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.confirm

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType

data class RepaymentConfirmDTO(
		val loanAccount: LoanAccount,
		val repaymentData: RepaymentData,
		val repaymentBalance: Balance,
		val repaymentType: RepaymentType,
		val customerFullName: String,
		val transferDTO: TransferDTO,
		val loanRepaymentId: String
) : Parcelable
{
	companion object
	{
		@JvmField
		val CREATOR = object : Parcelable.Creator<RepaymentConfirmDTO>
		{
			// Reads fields in exactly the order writeToParcel writes them; reordering either side
			// shifts every later read. A null parcel throws NullPointerException at the !! check.
			override fun createFromParcel(parcel: Parcel?): RepaymentConfirmDTO
			{
				parcel!!
				return RepaymentConfirmDTO(
						loanAccount = LoanAccount.CREATOR.createFromParcel(parcel),
						repaymentData = RepaymentData.CREATOR.createFromParcel(parcel),
						repaymentBalance = Balance.CREATOR.createFromParcel(parcel),
						repaymentType = enumValueOf(parcel.readString()!!),
						customerFullName = parcel.readString()!!,
						transferDTO = parcelableCreator<TransferDTO>().createFromParcel(parcel),
						loanRepaymentId = parcel.readString()!!
				)
			}

			override fun newArray(size: Int): Array<RepaymentConfirmDTO?>
			{
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int
	{
		// Zero marks that the contents hold no special objects such as file descriptors.
		return 0
	}

	override fun writeToParcel(parcel: Parcel?, flags: Int)
	{
		parcel!!

		loanAccount.writeToParcel(parcel, flags)
		repaymentData.writeToParcel(parcel, flags)
		repaymentBalance.writeToParcel(parcel, flags)
		parcel.writeString(repaymentType.name)
		parcel.writeString(customerFullName)
		transferDTO.writeToParcel(parcel, flags)
		parcel.writeString(loanRepaymentId)
	}
}
