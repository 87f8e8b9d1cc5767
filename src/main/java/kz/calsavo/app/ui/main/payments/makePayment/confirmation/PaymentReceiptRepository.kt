/*
 * Fetches a receipt by id through BaseRepository.apiCall and hands the response's pdf field to
 * FileUtils.extractReceipt, returning that call's string.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import android.content.Context
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.repository.ExtractReceiptFailedException
import kz.calsavo.app.data.repository.ReceiptRepository

class PaymentReceiptRepository(
        private val context: Context,
        private val paymentsApi: PaymentsApi,
) : ReceiptRepository, BaseRepository() {

    override suspend fun getReceiptById(id: String): Either<Throwable, String> {
        val response = apiCall {
            paymentsApi.getReceipt(id)
        }
        return when (response) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.right(
                    FileUtils.extractReceipt(context, response.b.pdf)
                            ?: throw ExtractReceiptFailedException("Unable to extract pdf file named ${response.b.pdf}")
            )
        }
    }
}
