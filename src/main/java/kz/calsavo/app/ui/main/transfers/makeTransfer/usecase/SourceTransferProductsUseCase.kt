/*
 * Loads the products a transfer can be paid from by calling the transfers API with filters taken
 * from the params. It returns Right with the list, or Left with any Throwable raised while
 * building the filters or making the call.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferDTO

class SourceTransferProductsUseCase(private val transfersApi: TransfersApi) {

    @Suppress("ReturnCount")
    suspend operator fun invoke(params: SourceTransferProductsParams?): Either<Throwable, List<TransferDTO>> {
        return try {
            // With null params, the request type defaults to COMMON and both the product type and
            // the detailed type are sent as null. The same happens when only the destination is
            // null.
            val requestType = params?.sourceProductTransferType ?: SourceProductTransferType.COMMON
            val productType = params?.destination?.productType?.name
            val detailedType = params?.destination?.getDetailedType()
            val response = transfersApi.getSourceProducts(requestType, productType, detailedType)
            Either.Right(response)
        } catch (ex: Throwable) {
            Either.Left(ex)
        }
    }
}
