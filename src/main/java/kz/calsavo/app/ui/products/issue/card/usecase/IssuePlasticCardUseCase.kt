/*
 * Builds a plastic card request for an existing card and forwards it to the repository, choosing
 * between branch pickup and address delivery. A non-null branchCode wins and the address is
 * ignored; otherwise the address fields fill the request. When both are null, a Left is returned
 * and the repository is never called.
 */
package kz.calsavo.app.ui.products.issue.card.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.activate.IssuePlasticRequestDTO
import kz.calsavo.app.data.remote.model.activate.IssuePlasticResponseDTO
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.entity.Address

class IssuePlasticCardUseCase(private val repository: ProductsRepository) {
    suspend operator fun invoke(
        cardExternalId: String,
        branchCode: String?,
        address: Address?,
        isReissue: Boolean = false
    ): Either<Throwable, IssuePlasticResponseDTO> {
        // Only null is checked, so an empty branchCode still selects pickup.
        val requestDTO = if (branchCode != null) {
            IssuePlasticRequestDTO(
                branchCode = branchCode,
                isReissue = isReissue,
            )
        } else {
            if (address == null) {
                return Either.Left(IllegalStateException("Both branchCode and address are null!"))
            }

            // Address parts are passed as they are, so nulls inside the address reach the request
            // unchanged.
            IssuePlasticRequestDTO(
                city = address.city,
                address = address.fullAddress,
                cityId = address.cityId,
                street = address.street,
                house = address.house,
                flat = address.flat,
                isReissue = isReissue
            )
        }

        return repository.issuePlasticCard(cardExternalId, requestDTO)
    }
}
