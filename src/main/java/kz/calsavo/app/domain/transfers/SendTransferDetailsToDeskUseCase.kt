package kz.calsavo.app.domain.transfers

import kz.calsavo.app.api.ChatToDeskApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.transfers.history.TransferType
import kotlin.coroutines.cancellation.CancellationException

class SendTransferDetailsToDeskUseCase(
    private val api: ChatToDeskApi
) {
    suspend operator fun invoke(
        transferId: String,
        transferType: TransferType
    ): Either<Throwable, Unit> {
        // The response is discarded, so callers only see Right(Unit) or the thrown error as Left;
        // coroutine cancellation is rethrown.
        return kotlin.runCatching {
            val model = TransferParamsToDesk(transferType = transferType)
            api.sendTransferParamsToDesk(transferId, model)
        }.fold(
            onSuccess = { Either.Right(Unit) },
            onFailure = { throwable -> if (throwable is CancellationException) throw throwable else Either.Left(throwable) }
        )
    }

}
