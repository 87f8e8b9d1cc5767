/*
 * Loads the country code list from TransfersApi and maps each entry with toModel.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.transfer.TransferCountryCode
import kz.calsavo.app.entity.transfer.toModel

class GetCountryCodeListUseCase(
    private val transfersApi: TransfersApi
) {

    suspend operator fun invoke(): Either<Throwable, List<TransferCountryCode>> =
        try {
            // Mapping runs inside the try, so a toModel failure is returned as Left just like a
            // request error.
            val data = transfersApi.getCountryCodeList().map { it.toModel() }

            Either.Right(data)
        } catch(e: Throwable) {
            Either.Left(e)
        }
}
