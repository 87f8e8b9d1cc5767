/*
 * Loads a transfer receipt and stores it on the device. The transfer type picks which TransfersApi
 * endpoint is called, the response's pdf goes to FileUtils.extractReceipt, and the outcome comes
 * back as an Either whose Right is the string that extractReceipt returns.
 */
package kz.calsavo.app.data.repository

import android.content.Context
import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.domain.repository.TransfersReceiptRepository
import kz.calsavo.app.domain.transfers.history.TransferType

class TransferReceiptRepositoryImpl(
    private val context: Context,
    private val transfersApi: TransfersApi
) : BaseRepository(), TransfersReceiptRepository {
    override suspend fun getReceiptById(
        id: String,
        transferType: TransferType?
    ): Either<Throwable, String> {
        return try {
            // A null transfer type, or any type other than these two, falls through to the generic
            // receipt endpoint.
            when (transferType) {
                TransferType.GOLDEN_CROWN_TRANSFER -> transfersApi.getGoldenCrownReceipt(id)
                TransferType.SMP_TRANSFER -> transfersApi.getSmpReceipt(id)
                else -> transfersApi.getReceipt(id)
            }.pdf.let {
                val file = FileUtils.extractReceipt(
                    ctx = context,
                    pdf = it
                )
                // A null from extractReceipt becomes an ExtractReceiptFailedException in Left
                // instead of an exception thrown to the caller.
                if (file != null) {
                    Either.Right(file)
                } else {
                    Either.Left(ExtractReceiptFailedException("Unable to extract pdf file named $file"))
                }
            }
        } catch (throwable: Throwable) {
            // Network, API and extraction failures all end up here, so this method never throws
            // and the caller has to branch on Left.
            Either.Left(throwable)
        }
    }
}
