package kz.calsavo.app.ui.products.issue.card.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.activate.BondToPlasticDTO
import kz.calsavo.app.domain.repository.ProductsRepository

/**
 * Forwards the card ids and short PAN to the repository unchecked; a null short PAN is passed
 * through as is.
 */
internal class BondWithPlasticUseCase(private val repository: ProductsRepository) {
    suspend operator fun invoke(
        cardExternalId: String,
        plastCardExternalId: String,
        plastCardShortPan: String?
    ): Either<Throwable, BondToPlasticDTO> {
        return repository.bondWithPlastic(cardExternalId, plastCardExternalId, plastCardShortPan)
    }
}
