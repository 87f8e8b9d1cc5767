package kz.calsavo.app.ui.products.issue.card.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.activate.BondToPlasticStatusDTO
import kz.calsavo.app.domain.repository.ProductsRepository

/**
 * Forwards orderId to the repository unchecked and returns its Either unchanged.
 */
internal class GetBondCardStatusUseCase(private val repository: ProductsRepository) {
    suspend operator fun invoke(orderId: String): Either<Throwable, BondToPlasticStatusDTO> {
        return repository.getBondCardStatus(orderId)
    }
}
