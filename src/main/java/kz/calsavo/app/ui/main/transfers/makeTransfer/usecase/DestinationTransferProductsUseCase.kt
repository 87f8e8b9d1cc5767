/*
 * Loads transfer destination products for a product type through TransfersApi, wrapping the
 * response in Right and any thrown error in Left.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.transfer.TransferDestinationsResponse

class DestinationTransferProductsUseCase(private val transfersApi: TransfersApi) {
    /**
     * A null hideOwnProducts is passed to the API as is.
     */
    suspend operator fun invoke(
        productType: String,
        hideOwnProducts: Boolean? = null
    ): Either<Throwable, TransferDestinationsResponse> =
        try {
            Either.Right(transfersApi.getDestinationProducts(productType, hideOwnProducts))
        } catch (e: Throwable) {
            Either.Left(e)
        }
}
