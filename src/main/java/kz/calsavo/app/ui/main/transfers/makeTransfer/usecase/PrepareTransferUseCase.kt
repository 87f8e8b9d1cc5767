/*
 * Prepares a transfer through the transfers API and returns Right with the result, or Left with
 * whatever Throwable the call raised, so no exception reaches the caller.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.functional.Either

class PrepareTransferUseCase(private val transfersApi: TransfersApi) {

    @Suppress("ComplexMethod")
    suspend operator fun invoke(params: PrepareTransferParams): Either<Throwable, PrepareTransferResult> {
        return try {
            Either.Right(transfersApi.prepareTransfer(params))
        } catch (ex: Throwable) {
            Either.Left(ex)
        }
    }
}
