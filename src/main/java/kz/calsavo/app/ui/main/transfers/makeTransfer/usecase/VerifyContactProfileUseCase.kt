/*
 * Sends the params to the transfers API and wraps the outcome in an Either. Callers get Right with
 * the contact list, or Left with whatever the call threw, instead of an exception.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.transfer.TransferContact

class VerifyContactProfileUseCase(
  private val transfersApi: TransfersApi
) {

  suspend operator fun invoke(params: VerifyContactProfileParams): Either<Throwable, List<TransferContact>> {
    return try {
      val response = transfersApi.verifyContactProfile(params)
      Either.Right(response)
    } catch (exception: Throwable) {
      Either.Left(exception)
    }
  }
}
