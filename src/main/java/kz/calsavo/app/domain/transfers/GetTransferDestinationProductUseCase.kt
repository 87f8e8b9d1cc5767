/*
 * Asks TransfersRepository for a transfer's destination product by unpacking a Params bundle into
 * the repository's four positional arguments, and returns its Either result as is.
 */
package kz.calsavo.app.domain.transfers

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProductType

class GetTransferDestinationProductUseCase(
    private val repository: TransfersRepository,
) {
    suspend operator fun invoke(params: Params): Either<Throwable, TransferDTO> {
        return repository.getDestinationProduct(
            params.profileId,
            params.productType,
            params.productDetailedType,
            params.destinationCardAccountIban
        )
    }

    /**
     * Field order matches the repository call; the nullable fields are passed through untouched
     * when absent.
     */
    data class Params(
        val profileId: String,
        val productType: TransferProductType,
        val productDetailedType: String?,
        val destinationCardAccountIban: String?
    )
}
