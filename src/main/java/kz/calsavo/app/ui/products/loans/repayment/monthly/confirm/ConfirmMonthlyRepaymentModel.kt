/*
 * Carries the data needed to confirm a monthly repayment: card id, source name and balance, total
 * amount, and two optional confirmation DTOs. It is parcelled by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, so any field added,
 * removed or reordered in one must be mirrored in the other.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.confirm

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kz.calsavo.app.entity.Balance

class ConfirmMonthlyRepaymentModel(
    val cardExternalId: String,
    val sourceName: String,
    val sourceBalance: Balance,
    val totalAmount: Balance,
    val creditWithInstallmentsConfirmDTO: CreditWithInstallmentsConfirmDTO? = null,
    val creditByCashConfirmDTO: CreditByCashConfirmDTO? = null,
) : Parcelable {

    /**
     * Writes two strings, then two Balances, then one slot per optional DTO. Each slot is an int 1
     * followed by the DTO's own data, or a lone 0 when the DTO is null. With only the cash DTO
     * set, the tail reads 0, 1, cash-DTO data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardExternalId)
        parcel.writeString(sourceName)
        sourceBalance.writeToParcel(parcel, flags)
        totalAmount.writeToParcel(parcel, flags)
        // Optional values are prefixed with a presence flag
        creditWithInstallmentsConfirmDTO?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        creditByCashConfirmDTO?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ConfirmMonthlyRepaymentModel> {
        /**
         * The two strings were written from non-null values, so the !! assertions hold for parcels
         * made by writeToParcel. Each presence flag of 0 yields null, and any other value makes
         * the next bytes be read as that DTO.
         */
        override fun createFromParcel(parcel: Parcel): ConfirmMonthlyRepaymentModel {
            return ConfirmMonthlyRepaymentModel(
                parcel.readString()!!,
                parcel.readString()!!,
                Balance.CREATOR.createFromParcel(parcel),
                Balance.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<CreditWithInstallmentsConfirmDTO>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<CreditByCashConfirmDTO>().createFromParcel(parcel)
            )
        }

        /**
         * The array is returned filled with nulls.
         */
        override fun newArray(size: Int): Array<ConfirmMonthlyRepaymentModel?> {
            return arrayOfNulls(size)
        }
    }
}
