/*
 * Looks up card details for a BIN through the PCI API and maps the reply into a
 * CardInfoByBinModel, returned inside Either.
 */
package kz.calsavo.app.domain.transfers

import kz.calsavo.app.api.PciApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.transfers.CardInfoByBinModel
import kz.calsavo.app.data.remote.model.transfers.getMappedCardInfoByBinModel

class CardInfoByBinUseCase(
    private val api: PciApi
) {
    suspend operator fun invoke(bin: String): Either<Throwable, CardInfoByBinModel> {
        // The request and the mapping both run in runCatching, so anything either throws becomes
        // Left rather than reaching the caller.
        return kotlin.runCatching {
            api.getCardInfoByBin(bin).getMappedCardInfoByBinModel()
        }.fold(
            onSuccess = { info ->
                Either.Right(info)
            },
            onFailure = { throwable ->
                Either.Left(throwable)
            }

        )
    }
}
