/*
 * Sends a CardInfoRequestDTO to the PCI API's cardInfoByExtId call and converts the reply with
 * toCardInfoResponse, returning Right on success or the thrown error as Left.
 */
package kz.calsavo.app.domain.transfers

import kz.calsavo.app.api.PciApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.transfers.CardInfoRequestDTO
import kz.calsavo.app.data.remote.model.transfers.CardInfoResponse
import kz.calsavo.app.data.remote.model.transfers.toCardInfoResponse

class CardInfoUseCase(
    private val api: PciApi,
) {
    suspend operator fun invoke(
        dto: CardInfoRequestDTO
    ): Either<Throwable, CardInfoResponse> = runCatching {
        api.cardInfoByExtId(dto).toCardInfoResponse()
    }.fold(
        onSuccess = { cardInfoResponse ->
            Either.Right(cardInfoResponse)
        },
        onFailure = { throwable ->
            Either.Left(throwable)
        }
    )
}
