/*
 * Wraps either of two prepared-transfer results in one parcelable sealed type, so a screen can
 * read transferId, amount and currency without knowing which kind it got.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult

@Deprecated("Rolled back at 14.10.2021")
sealed class LegacyPrepareResult(
    val transferId: String,
    val amount: String,
    val currency: String,
):Parcelable{
    @Parcelize
    data class Transfer(val result: PrepareTransferResult):LegacyPrepareResult(result.transferId, result.total, result.currency)
    /**
     * This variant also carries templateName, and in both variants amount comes from result.total.
     */
    @Parcelize
    data class GoldenCrownTransfer(
        val result: PrepareGoldenCrownTransferResult,
        val templateName: String
    ): LegacyPrepareResult(result.transferId, result.total, result.currency)
}
