/*
 * Wraps the outcome of preparing one of three transfer kinds in one Parcelable sealed type.
 * Screens can pass it through arguments and read transferId, amount and currency without knowing
 * which kind it is. Each subclass maps its own domain result onto those three shared fields.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferResult
import kz.calsavo.app.domain.transfers.smp.PrepareSmpTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult

@Parcelize
sealed class PrepareResult(
        val transferId: String,
        val amount: String,
        val currency: String
) : Parcelable {

    @Parcelize
    data class Transfer(val result: PrepareTransferResult) : PrepareResult(
            transferId = result.transferId,
            amount = result.total,
            currency = result.currency
    )

    @Parcelize
    data class GoldenCrownTransfer(
            val result: PrepareGoldenCrownTransferResult,
            val templateName:String
    ) : PrepareResult(
            transferId = result.transferId,
            amount = result.total,
            currency = result.currency
    )

    /**
     * The Smp result names its identifier smpTransferId and its sum amount, and these feed the
     * shared transferId and amount.
     */
    @Parcelize
    data class SmpTransfer(val result: PrepareSmpTransferResult) : PrepareResult(
            transferId = result.smpTransferId,
            amount = result.amount,
            currency = result.currency
    )

}
